// Stand-in for the data-binding runtime (DataBindingUtil.setContentView, as some screens name it under `unnamed`).
package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static ViewDataBinding inflate(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
