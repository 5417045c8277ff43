/*
 * Concrete FallbackBase that only forwards the given message base to its parent constructor.
 */
package unnamed;

public final class FallbackWrapper extends FallbackBase {

    public FallbackWrapper(GeneratedMessageBase base) {
        super(base);
    }


}
