/*
 * A concrete BaseHolder that adds nothing and passes the builder straight to the superclass
 * constructor.
 */
package unnamed;

public final class DefaultHolder extends BaseHolder {

    public DefaultHolder(HolderBuilder builder) {
        super(builder);
    }
}
