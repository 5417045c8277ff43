// Stand-in for androidx.core (view.OnApplyWindowInsetsListener, named under `unnamed`).
package unnamed;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
