/*
 * Drains paired item and key lists one entry per run, posting each entry to the main thread
 * together with the task that handles the rest.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class DrainQueueTask extends QueuedTask {
    public final DrainState state;

    public DrainQueueTask(DrainState drainState) {
        state = drainState;
    }

    @Override
    public final void run() {
        SessionTimer timer = state.timer;
        Context context = state.context;
        ArrayList items = state.items;
        ArrayList keys = state.keys;
        CallbackHolder callback = state.callback;
        String tag = SessionTimer.TAG;

        // An empty list ends the chain at once, without invoking the callback.
        if (items.isEmpty()) {
            return;
        }

        // Items and keys are removed in step from the shared lists, so both lists must hold the
        // same number of entries.
        DrainItem item = (DrainItem) items.remove(0);
        String key = (String) keys.remove(0);
        // The posted task gets a new DrainState over the remaining entries, or the callback after
        // the last one. Example: three items give two DrainState hops, then the callback.
        boolean hasMore = !items.isEmpty();
        QueuedTask nextTask = callback;
        if (hasMore) {
            DrainState nextState = new DrainState(timer, context, items, keys, callback);
            nextTask = nextState;
        }
        MainThreadPoster.post(new PostedTask(timer, key, context, item, nextTask));
    }
}
