// Stand-in for the data-binding runtime (DataBindingUtil.setContentView, as some screens name it under `unnamed`).
package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingUtil {
    private BindingUtil() {
    }

    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
