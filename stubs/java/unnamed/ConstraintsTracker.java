// Stand-in for a WorkManager internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import android.content.Context;
import java.util.List;

public class ConstraintsTracker {
    public ConstraintsTracker(Context context, Object taskExecutor, Object callback) {
    }

    public void replace(List workSpecs) {
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        return true;
    }
}
