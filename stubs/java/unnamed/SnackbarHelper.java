// Stand-in for Material Components' Snackbar / BaseTransientBottomBar (named under `unnamed`): wraps the content
// in a bar that its callback adds at the bottom of the parent (show) and removes again (dismiss).
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHelper {
    /** Theme attributes that decide between the two snackbar layouts (both resolve under framework themes). */
    public static final int[] ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    public final ViewGroup parent;
    public final FrameLayout snackbarView;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public boolean hasAction;
    public final SnackbarCallback callback = new SnackbarCallback() {
        @Override
        public void show() {
            if (snackbarView.getParent() == null) {
                parent.addView(snackbarView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(snackbarView);
        }
    };

    public SnackbarHelper(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.snackbarView = new FrameLayout(context);
        snackbarView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void dispatchDismiss(int event) {
        callback.dismiss(event);
    }
}
