// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.content.Context;

public interface AdOverlayHandler {
    void showAdOverlay(boolean shouldShow, Context context, AdEventContext eventContext);
}
