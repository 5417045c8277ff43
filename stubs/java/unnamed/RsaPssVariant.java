// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public enum RsaPssVariant {
    NO_PREFIX, LEGACY, CRUNCHY, TINK
}
