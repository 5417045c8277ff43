package unnamed;

import android.view.View;

/** Binding of fragment_text_edit under the mapper's name. */
public class FragmentTextEditBinding extends TextEditFragmentBinding {
    public FragmentTextEditBinding(View root) {
        super(root);
    }
}
