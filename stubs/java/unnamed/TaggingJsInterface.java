// Stand-in for a Google Mobile Ads internal (TaggingLibraryJsInterface) that TaskRunnable names (unnamed): plain.
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class TaggingJsInterface {
    public WebView state;
    public Context appContext;
    public ClickSignals clickSignals;
    public ClickSignals signalsHelper;
    public UrlPinger urlPinger;

    public interface UrlPinger {
        void ping(String url, Object headers, Object body, Object listener);
    }
}
