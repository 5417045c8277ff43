// Stand-in for a Firebase internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class CompletionHandler implements Continuation {
    public CompletionHandler(int kind, Object owner, Object task) {
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
