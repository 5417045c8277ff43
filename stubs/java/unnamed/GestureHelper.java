// Stand-in for androidx.core (GestureDetectorCompat, named under `unnamed`): the framework GestureDetector.
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHelper {
    private final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
