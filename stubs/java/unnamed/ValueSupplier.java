// Stand-in for an SDK internal that MultiModeAdapter and ResourceHolder names (unnamed): plain.
package unnamed;

public interface ValueSupplier {
    default Object get() {
        return null;
    }

    default Object getValue() {
        return null;
    }
}
