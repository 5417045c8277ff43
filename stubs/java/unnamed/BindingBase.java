// Stand-in for the data-binding runtime (ViewDataBinding's constructor as the abstract PlayerViewHolder binding
// calls it, named under `unnamed`).
package unnamed;

import android.view.View;

public abstract class BindingBase extends BaseDataBinding {
    protected BindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(root);
    }
}
