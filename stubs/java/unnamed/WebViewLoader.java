// Stand-in for an ad SDK internal (WebView URL loader) that TaskRunnable names (unnamed): plain.
package unnamed;

public class WebViewLoader {
    public AdWebView webView;
}
