package unnamed;

import android.view.View;

/** Binding of fragment_settings (the mapper knows the layout; no screen binds views of it). */
public class FragmentSettingsBinding extends BaseDataBinding {
    public FragmentSettingsBinding(View root) {
        super(root);
    }
}
