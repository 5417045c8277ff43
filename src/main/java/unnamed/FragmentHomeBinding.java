package unnamed;

import android.view.View;

/** Binding of fragment_home under the mapper's name. */
public class FragmentHomeBinding extends HomeFragmentBinding {
    public FragmentHomeBinding(View root) {
        super(root);
    }
}
