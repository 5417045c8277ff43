/*
 * Holds the save-size sheet's three option views, taken from slots 1 to 3 of the mapped views
 * array; slot 0 is not read here.
 */
package unnamed;

import android.view.View;

/** The save-size sheet's three options (layout fragment_save_menu). */
public abstract class SaveMenuFragmentBinding extends BaseDataBinding {
    public final View option720p;
    public final View option1080p;
    public final View optionNormal;

    protected SaveMenuFragmentBinding(View root, Object[] views) {
        super(root);
        option720p = (View) views[1];
        option1080p = (View) views[2];
        optionNormal = (View) views[3];
    }
}
