// Stand-in for a Google Mobile Ads internal (AdManagerAdView) that TaskRunnable names (unnamed): plain, loads nothing.
package unnamed;

import android.content.Context;

public class AdViewHost {
    public Loader kind;

    public Context getContext() {
        return null;
    }

    public interface Loader {
        void loadAd(Object request);
    }
}
