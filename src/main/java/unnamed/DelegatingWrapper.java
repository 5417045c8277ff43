/*
 * Adds no behaviour of its own and only passes the message base on to AbstractWrapper's
 * constructor.
 */
package unnamed;

public final class DelegatingWrapper extends AbstractWrapper {
    public DelegatingWrapper(GeneratedMessageBase base) {
        super(base);
    }
}
