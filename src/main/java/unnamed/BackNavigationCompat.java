/*
 * Bridges untyped dispatcher and handler objects to the platform back-gesture API. Registration
 * wraps a BackHandler in an adapter and returns it, and unregistration later converts and removes
 * that same returned object.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackNavigationCompat {
  public static void unregisterCallback(Object dispatcher, Object cb) {
    OnBackInvokedCallback backCallback = BackCallbacks.asCallback(cb);

    OnBackInvokedDispatcher backDispatcher = (OnBackInvokedDispatcher) (dispatcher);
    backDispatcher.unregisterOnBackInvokedCallback(backCallback);
  }

  public static OnBackInvokedCallback registerCallback(Object dispatcher, BackHandler cb) {

    // A null handler fails here, before anything is registered with the dispatcher.
    Objects.requireNonNull(cb);
    BackCallbackAdapter backCallaback = new BackCallbackAdapter(cb,1);

    OnBackInvokedDispatcher backDispatcher = (OnBackInvokedDispatcher) (dispatcher);
    BackCallbacks.register(backDispatcher, backCallaback);
    return backCallaback;
  }

  public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
    OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
    return dispatcher;
  }

}
