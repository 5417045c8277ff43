// Stand-in for an ad SDK internal (WebView script helper) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

import android.webkit.WebView;

public class WebViewScripts {
    public static void evaluate(WebView webView, String script) {
    }
}
