// Stand-in for androidx.core (view.WindowInsetsCompat, named under `unnamed`): wraps the framework WindowInsets.
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public class WindowInsetsWrapper {
    private final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        // Framework call needs API 30; AndroidX's WindowInsetsCompat also works on older versions.
        Insets values = insets.getInsets(typeMask);
        return new InsetValues(values.left, values.top, values.right, values.bottom);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
