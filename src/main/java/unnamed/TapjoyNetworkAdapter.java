/*
 * Network adapter tying NetworkAdapter to the Tapjoy SDK class. Its name, adapter version and
 * TapjoyConfig argument each come from a StringFog.decrypt call made anew on every invocation.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.tapjoy.Tapjoy;

public final class TapjoyNetworkAdapter extends NetworkAdapter {

    @Override
    public final String getNetworkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return Tapjoy.class;
    }

    @Override
    public final String getAdapterVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final NetworkConfig createConfig() {
        return new TapjoyConfig(StringFog.decrypt("", ""));
    }
}
