/*
 * Bundles encoding settings and derives an encoding mode from the version number at construction.
 */
package unnamed;

public final class EncodingConfig {
    public final PermissionChecker header;
    public final int version;
    public final EncodingMode mode;
    public final int size;
    public final boolean useCompression;
    public final boolean isDefault;

    public EncodingConfig(PermissionChecker permissionChecker,
                          int version, int size,
                          boolean useCompression, boolean isDefault) {
        this.header = permissionChecker;
        this.version = version;
        // Version 3 gives V3 and version 5 gives V5. Every other version, such as 4 (offset 2),
        // falls back to DEFAULT.
        int offset = version - 2;
        EncodingMode selectedMode;
        if (offset != 1) {
            if (offset != 3) {
                selectedMode = EncodingMode.DEFAULT;
            } else {
                selectedMode = EncodingMode.V5;
            }
        } else {
            selectedMode = EncodingMode.V3;
        }
        this.mode = selectedMode;
        this.size = size;
        this.useCompression = useCompression;
        this.isDefault = isDefault;
    }
}
