// Stand-in for an SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import android.app.Activity;

public class FinishHolder {
    public int state;
    public Activity activity;
}
