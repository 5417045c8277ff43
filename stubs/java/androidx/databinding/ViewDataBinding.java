// Stand-in for the data-binding runtime (ViewDataBinding): a binding over an inflated layout's root. The
// app's binding classes extend unnamed.BaseDataBinding, which extends this.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
