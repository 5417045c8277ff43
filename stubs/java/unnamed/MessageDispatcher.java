// Stand-in for an SDK internal (handler-backed message dispatcher) that TaskRunnable names (unnamed): plain, no handler.
package unnamed;

import android.os.Handler;

public class MessageDispatcher {
    public static void prepareHandler(MessageDispatcher dispatcher) {
    }

    public static Handler handlerOf(MessageDispatcher dispatcher) {
        return null;
    }
}
