/*
 * Hands touches that fall outside a dialog's content area to the dialog itself and leaves touches
 * inside it to normal dispatch. The content area is the android.R.id.content view shifted by the
 * bounds offset captured when the listener is built.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left, top;
    public final int touchSlop;

    public OutsideTouchListener(final Dialog dialog, Rect contentBounds) {
        this.dialog = dialog;
        this.left = contentBounds.left;
        this.top = contentBounds.top;
        final ViewConfiguration viewConfiguration = ViewConfiguration
                .get(dialog.getContext());
        // Kept so that a synthesized location can be placed beyond the window's slop margin.
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final View content = v.findViewById(android.R.id.content);

        // The rectangle is in v's coordinates: the content's own left and top plus the stored
        // offsets.
        final RectF contentRect = new RectF(
                content.getLeft() + left,
                content.getTop() + top,
                content.getLeft() + left + content.getWidth(),
                content.getTop() + top + content.getHeight()
        );

        // Returning false lets the touched view handle the event as usual.
        if (contentRect.contains(event.getX(), event.getY()))
            return false;

        // Touch outside the content: forward a copy of the event to the dialog,
        // turning a release into ACTION_OUTSIDE
        final MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // On older APIs this overwrites any ACTION_OUTSIDE set above. With a slop of 16 the point
        // becomes (-17, -17), which lies past the margin, so the dialog treats the event as an
        // outside touch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28, send an ACTION_DOWN located outside the window bounds instead
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(0 - touchSlop - 1, 0 - touchSlop - 1); // some value outside of the View
        }

        // Perform the click and let the dialog handle the event
        v.performClick();
        return dialog.onTouchEvent(copy);
    }
}
