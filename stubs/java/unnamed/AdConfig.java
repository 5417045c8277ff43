// Stand-in for the ad SDK's init configuration the app names AdConfig (unnamed): plain holder of flags.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    // The configuration last given to AdsInitializer.setConfig.
    public static AdConfig instance = new AdConfig();

    public final Map<Object, Object> flags = new HashMap<>();

    public static class AdConfigBuilder {
        public AdConfig build() {
            return new AdConfig();
        }
    }
}
