// Stand-in for an SDK internal (value callback into an AtomicReference) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class CallbackAdapter {
    public CallbackAdapter(AtomicReference<Object> reference, int kind) {
    }
}
