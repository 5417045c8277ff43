/*
 * Forwards WebView post messages to a WebViewBridgeInterface, picking the handler by a mode fixed
 * at construction. Mode 0 goes to onHandleInvocation and any other mode goes to onHandleCallback,
 * with every argument passed through unchanged.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import org.json.JSONException;

public final class BridgeMessageListener implements WebViewMessageListener {
    public final int mode;
    public final WebViewBridgeInterface bridge;

    public BridgeMessageListener(WebViewBridgeInterface bridge, int mode) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override
    public final void onPostMessage(WebView view, UriHolder uriType, Uri uri, boolean isRoot, ScriptCallback callback) throws JSONException {
        WebViewBridgeInterface webViewBridge = this.bridge;
        // Mode is final, so one listener always routes to the same bridge method; for example, a
        // listener built with mode 1 always reaches onHandleCallback.
        switch (this.mode) {
            case 0:
                webViewBridge.onHandleInvocation(view, uriType, uri, isRoot, callback);
                return;
            default:
                webViewBridge.onHandleCallback(view, uriType, uri, isRoot, callback);
                return;
        }
    }
}
