// Stand-in for a Google Mobile Ads internal (click signals) that TaskRunnable names (unnamed): plain, adds nothing.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class ClickSignals {
    public Uri addClickSignals(Uri uri, Context context, WebView view, Object activity) throws SignalsException {
        return uri;
    }

    public Uri appendSignals(Uri uri, Context context, WebView view, Object activity) throws SignalsException {
        return uri;
    }
}
