// Stand-in for androidx.core (ViewCompat.setOnApplyWindowInsetsListener, named under `unnamed`): hands the
// view's insets to the app's InsetsListener.
package unnamed;

import android.view.View;

public final class ViewInsets {
    private ViewInsets() {
    }

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsWrapper(insets)).toWindowInsets());
    }
}
