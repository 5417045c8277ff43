// Stand-in for a Firebase internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class FetchContinuation implements Continuation {
    public FetchContinuation(int kind, Object owner, Object first, Object second) {
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
