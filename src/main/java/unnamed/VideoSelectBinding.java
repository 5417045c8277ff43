/*
 * Holds the video picker's five views, which a subclass hands in as constructor arguments.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalbenex.watermaker.video.RecyclerPreloadView;

/**
 * Views of activity_video_select as VideoSelectActivity names them; the mapper creates
 * ActivityVideoSelectBinding.
 */
public abstract class VideoSelectBinding extends BaseDataBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final TextView allButton;
    public final ImageView folderButton;
    public final RecyclerPreloadView mediaList;

    /**
     * The arguments come in a different order from the fields: folderButton and mediaList first,
     * then root, toolbar and allButton. Their types all differ, so the compiler catches any
     * mix-up.
     */
    protected VideoSelectBinding(View view, ImageView folderButton, RecyclerPreloadView mediaList,
            ConstraintLayout root, Toolbar toolbar, TextView allButton) {
        super(view);
        this.root = root;
        this.toolbar = toolbar;
        this.allButton = allButton;
        this.folderButton = folderButton;
        this.mediaList = mediaList;
    }
}
