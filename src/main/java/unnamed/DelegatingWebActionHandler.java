/*
 * Fans each web, view, activity and tracked action out to two WebEventDelegate instances. Every
 * override first calls delegate synchronously with the original arguments. It then wraps the same
 * arguments, plus webActionListener, in a task made for that method and posts the task through
 * MainThreadPoster. The second listener therefore sees the event only when the posted task runs,
 * after delegate has returned.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public final class DelegatingWebActionHandler extends StringValidator {
    /**
     * Receives every event directly, on the thread that called this handler.
     */
    public final WebEventDelegate delegate;
    /**
     * Receives every event later, through a task posted with MainThreadPoster.
     */
    public final WebEventDelegate webActionListener;

    public DelegatingWebActionHandler(WebEventDelegate delegate, WebEventDelegate webActionListener) {
        this.delegate = delegate;
        this.webActionListener = webActionListener;
    }

    @Override
    public final void onWebAction(JSONObject jsonObject, WebView webView, Activity activity) {
        // If delegate throws, nothing is posted and webActionListener never gets this event; the
        // same holds in every method below.
        this.delegate.onWebAction(jsonObject, webView, activity);
        // The JSONObject and WebView are handed over as references, so changes delegate made to
        // them are visible when the task runs.
        MainThreadPoster.post(new WebActionTask(this.webActionListener, jsonObject, webView, activity));
    }

    @Override
    public final void onViewAction(JSONObject jsonObject, View view, Activity activity) {
        this.delegate.onViewAction(jsonObject, view, activity);
        MainThreadPoster.post(new ViewActionTask(this.webActionListener, jsonObject, view, activity));
    }

    @Override
    public final void onViewActionWithListener(JSONObject jsonObject, View view, ActionListener actionListener, Activity activity) {
        // The same actionListener goes to both delegates, so it can be called back from each of
        // them.
        this.delegate.onViewActionWithListener(jsonObject, view, actionListener, activity);
        MainThreadPoster.post(new ViewActionWithListenerTask(this.webActionListener, jsonObject, view, actionListener, activity));
    }

    @Override
    public final void onActivityAction(JSONObject jsonObject, View view, Activity activity) {
        this.delegate.onActivityAction(jsonObject, view, activity);
        // Each method uses its own task class so the posted call reaches the matching method on
        // webActionListener.
        MainThreadPoster.post(new ActivityActionTask(this.webActionListener, jsonObject, view, activity));
    }

    @Override
    public final void onWebActionWithListener(JSONObject jsonObject, WebView webView, ActionListener actionListener, Activity activity) {
        this.delegate.onWebActionWithListener(jsonObject, webView, actionListener, activity);
        MainThreadPoster.post(new WebActionWithListenerTask(this.webActionListener, jsonObject, webView, actionListener, activity));
    }

    @Override
    public final void onActivityEvent(JSONObject jsonObject, View view, Activity activity) {
        this.delegate.onActivityEvent(jsonObject, view, activity);
        MainThreadPoster.post(new ActivityEventTask(this.webActionListener, jsonObject, view, activity));
    }

    @Override
    public final void onTrackedAction(JSONObject jsonObject, View view, Activity activity) {
        this.delegate.onTrackedAction(jsonObject, view, activity);
        MainThreadPoster.post(new TrackedActionTask(this.webActionListener, jsonObject, view, activity));
    }

    @Override
    public final void onTrackedActionWithListener(JSONObject jsonObject, View view, TrackedListener trackedListener, Activity activity) {
        // As with the other listener variants, trackedListener is shared by the synchronous call
        // and the posted task.
        this.delegate.onTrackedActionWithListener(jsonObject, view, trackedListener, activity);
        MainThreadPoster.post(new TrackedActionWithListenerTask(this.webActionListener, jsonObject, view, trackedListener, activity));
    }
}
