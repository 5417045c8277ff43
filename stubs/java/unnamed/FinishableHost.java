// Stand-in for an SDK internal that DialogClickListener names (unnamed): plain.
package unnamed;

import android.app.Activity;

public class FinishableHost {
    public Activity activity;
}
