// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public HandlerExecutor(HandlerWrapper handler, int kind) {
    }

    @Override
    public void execute(Runnable command) {
    }
}
