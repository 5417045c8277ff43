/*
 * Keeps the slot table of the video select screen and hands the views it receives to
 * VideoSelectBinding; the caller finds them and passes them in.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalbenex.watermaker.video.RecyclerPreloadView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_video_select; slots 1-4: toolbar, all button, folder button, media list. */
public class ActivityVideoSelectBinding extends VideoSelectBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.all_button, 2);
        viewsWithIds.put(R.id.folder_button, 3);
        viewsWithIds.put(R.id.media_list, 4);
    }

    /**
     * The parameters are not in slot order: folderButton (slot 3) comes before allButton (slot 2),
     * which is last, and root has no slot in the table.
     */
    public ActivityVideoSelectBinding(View view, ImageView folderButton, RecyclerPreloadView mediaList,
            ConstraintLayout root, Toolbar toolbar, TextView allButton) {
        super(view, folderButton, mediaList, root, toolbar, allButton);
    }
}
