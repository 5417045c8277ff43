// Stand-in for an AndroidX AppCompat internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import android.view.MotionEvent;

public class ScrollView {
    public Runnable pendingRunnable;

    public void drawableStateChanged() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
