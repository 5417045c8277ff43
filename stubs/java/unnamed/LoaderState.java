// Stand-in for Material Components' SnackbarManager (named under `unnamed`): `pending` is the snackbar on
// screen, `current` the one queued next; a timed one is dismissed when its time is up, and then the next shows.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LoaderState {
    private static final int MSG_TIMEOUT = 0;
    private static LoaderState instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            getInstance().timeout((SnackbarRecord) message.obj);
            return true;
        }
        return false;
    });
    public SnackbarRecord pending;
    public SnackbarRecord current;

    public static synchronized LoaderState getInstance() {
        if (instance == null) {
            instance = new LoaderState();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarCallback callback) {
        return pending != null && callback != null && pending.callbackRef.get() == callback;
    }

    /** Schedules the record's timeout: -2 stays, -1 (short) 1.5 s, 0 (long) 2.75 s, else its milliseconds. */
    public void show(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis);
    }

    /** Dismisses the record's snackbar (event as Snackbar's callback numbers it); the next one then shows. */
    public boolean removeRecord(SnackbarRecord record, int event) {
        SnackbarCallback callback = record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        if (record == pending) {
            pending = null;
            showNext();
        }
        return true;
    }

    public void showNext() {
        if (current == null) {
            return;
        }
        pending = current;
        current = null;
        SnackbarCallback callback = pending.callbackRef.get();
        if (callback == null) {
            pending = null;
            return;
        }
        callback.show();
        show(pending);
    }

    private void timeout(SnackbarRecord record) {
        synchronized (lock) {
            if (record == pending || record == current) {
                removeRecord(record, 2);
            }
        }
    }
}
