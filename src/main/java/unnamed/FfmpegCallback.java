package unnamed;

import android.view.View;

import com.jalbenex.watermaker.ui.VideoSelectActivity;

import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Merged callback. Kind 14: the picker's media count arrived (VideoSelectActivity.refreshMediaList):
 * fills the folder popup, shows the empty state when there is no media, and loads the first page of
 * all media. connection is the API connection of a Play-services branch (DispatchRunnable 21) that
 * the app never builds.
 */
public final class FfmpegCallback implements MediaLoadListener {
    public final int kind;
    public final Object owner;
    public Object connection;

    public FfmpegCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(List list, int totalNum, boolean isAllLoaded) {
        if (kind != 14) {
            return;
        }
        VideoSelectActivity activity = (VideoSelectActivity) owner;
        if (activity.isFinishing()) {
            return;
        }
        activity.folderPopup.setItems(list);
        activity.binding.allButton.setTag(R.id.view_count_tag, totalNum);
        activity.findViewById(R.id.tv_empty).setVisibility(totalNum == 0 ? View.VISIBLE : View.GONE);
        if (totalNum > 0) {
            new MediaLoaderTask(MediaRepository.from(activity), -1L, 1, new VideoSelectCallback(activity, 0))
                    .execute(new Void[0]);
        }
    }
}
