// Stand-in for an ad SDK internal (ad WebView) that TaskRunnable names (unnamed): plain, loads nothing.
package unnamed;

public class AdWebView {
    public void loadUrl(String url) {
    }
}
