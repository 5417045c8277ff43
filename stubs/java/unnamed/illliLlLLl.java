// Stand-in for the data-binding runtime (DataBindingUtil.setContentView, as some screens name it under `unnamed`).
package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class illliLlLLl {
    private illliLlLLl() {
    }

    public static ViewDataBinding i1iL1ILlll1lL(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
