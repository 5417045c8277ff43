/*
 * An immutable value holder pairing a name and an enabled flag with two zzbyi values. The
 * constructor stores each argument unchanged, without checks.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbyi;

public final class SignalConfig {

    public final String name;
    public final zzbyi primaryImage;
    public final zzbyi secondaryImage;
    public final boolean enabled;

    public SignalConfig(String name, zzbyi primaryImage, zzbyi secondaryImage, boolean enabled) {
        this.name = name;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.enabled = enabled;
    }
}
