// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.app.Activity;

public class FinishAction {
    public boolean shouldFinish;
    public Activity activity;
}
