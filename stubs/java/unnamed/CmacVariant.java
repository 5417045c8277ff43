// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public enum CmacVariant {
    NO_PREFIX, LEGACY, CRUNCHY, TINK
}
