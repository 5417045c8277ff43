// Stand-in for an SDK internal (view bounds helper) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class ViewBoundsHelper {
    public static void applyRect(View view, Rect rect) {
    }
}
