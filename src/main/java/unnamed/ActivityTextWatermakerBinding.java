package unnamed;

import android.view.View;

/** Binding of activity_text_watermaker under the mapper's name. */
public class ActivityTextWatermakerBinding extends ActivityWatermarkAddBinding {
    public ActivityTextWatermakerBinding(View root) {
        super(root);
    }
}
