// Stand-in for an ad SDK internal (a WebView that runs scripts) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

import android.webkit.ValueCallback;

public class ScriptHost {
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
    }

    public void loadUrl(String url) {
    }
}
