/*
 * Receives permission results and loaded media pages for a VideoSelectActivity, and applies each
 * page to its media adapter according to mode. Mode 2 replaces or appends, depending on whether
 * the page seems to start with the item already shown first. Mode 1 appends pages only while more
 * remain. Any other mode replaces the items and scrolls back to the top. Nothing is applied once
 * the activity is finishing.
 */
package unnamed;

import android.text.TextUtils;

import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.video.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VideoSelectCallback implements ActivityResultListener, MediaLoadListener
		{
    public final int mode;
    public final VideoSelectActivity activity;

    /**
     * Creates a callback whose mode picks how {@link #onComplete} applies a loaded page.
     */
    public VideoSelectCallback(VideoSelectActivity activity, int type)
			{
        mode = type;
        this.activity = activity;
    }

		@Override public void onActivityResult(Object obj)
			{
				Map<String, Boolean> permissions = (Map<String, Boolean>) obj;
        // The permission map is not read; any result only clears permissionTipShown.
        activity.permissionTipShown = false;
    }

		@Override public void onComplete(List entries, int totalCount, boolean hasMore)
			{
        VideoSelectActivity videoSelectActivity;

      switch (mode)
				{

      case 2:
					{
            videoSelectActivity = activity;
            int i = VideoSelectActivity.NO_SELECTION;
            if (!videoSelectActivity.isFinishing() && videoSelectActivity.mediaAdapter != null)
							{
                videoSelectActivity.canLoadMore = hasMore;
                // An empty page while more are available triggers another load instead of clearing
                // the list.
                if (hasMore && entries.size() == 0)
								{
                    videoSelectActivity.loadNextPage();
                    return;
                }
                int i1 = 0;
                if (videoSelectActivity.mediaAdapter.items != null)
								{
                    i1 = videoSelectActivity.mediaAdapter.items.size();
                }
                int i2 = entries.size();
                videoSelectActivity.selectedCount = i1 + videoSelectActivity.selectedCount;
                // A page smaller than the current list changes nothing beyond canLoadMore and
                // selectedCount.
                if (i2 >= i1)
								{
                    // The items are replaced outright unless the current list is non-empty,
                    // shorter than the page, and selectedCount differs from the page size; for
                    // example, 10 current items and 10 on the page go straight to setItems.
                    boolean condition = i1 > 0 && i1 < i2 && videoSelectActivity.selectedCount != i2;
                    if (!condition)
										{
                        videoSelectActivity.mediaAdapter.setItems(entries);
                        return;
                    }
                    LocalMedia localMedia = (LocalMedia)entries.get(0);
                    MediaAdapter adapter = videoSelectActivity.mediaAdapter;
										int j = 0;
										LocalMedia previousMedia;
										if (adapter.items != null)
											j = adapter.items.size();
									  if (j > 0)
											previousMedia = (LocalMedia)adapter.items.get(0);
										else
											previousMedia = null;
					        // Matching first-item paths mean the page restarts the list already
					        // shown, so it replaces the items rather than being appended.
					        boolean flag = previousMedia != null && localMedia != null && previousMedia.path.equals(localMedia.path);
                  // Two content:// URIs for the same file name count as the same first item.
                  if (!flag && previousMedia != null && localMedia != null)
										{
                      boolean p = !TextUtils.isEmpty(localMedia.path) && localMedia.path.startsWith("content://");
                      boolean q = !TextUtils.isEmpty(previousMedia.path) && previousMedia.path.startsWith("content://");

											flag = p && q && !TextUtils.isEmpty(localMedia.path) && !TextUtils.isEmpty(previousMedia.path) && localMedia.path.substring(localMedia.path.lastIndexOf("/") + 1).equals(previousMedia.path.substring(previousMedia.path.lastIndexOf("/") + 1));
                  }
                  if (flag)
									{
                      videoSelectActivity.mediaAdapter.setItems(entries);
                  } else {
                      // Otherwise the page is appended after the j existing items; for example, 20
                      // shown plus 10 new notifies an insert at 20 covering 10 items.
                      List localLocalMedias = videoSelectActivity.mediaAdapter.items;
											if (localLocalMedias == null)
												localLocalMedias = new ArrayList<LocalMedia>();
                      localLocalMedias.addAll(entries);
                      videoSelectActivity.mediaAdapter.notifyItemRangeInserted(j, entries.size());
                  }
                  return;
              }
          }
          return;
      }
      case 1:
					{
            videoSelectActivity = activity;
            int i = VideoSelectActivity.NO_SELECTION;
            if (!videoSelectActivity.isFinishing())
							{
                videoSelectActivity.canLoadMore = hasMore;
                // Pages arriving with hasMore false leave the adapter untouched in this mode.
                if (hasMore)
								{
                    int i1 = entries.size();
                    if (i1 > 0)
										{
                        int i2 = 0;
                        // i2 is the list size before appending and is used as the first changed
                        // position.
                        List list = videoSelectActivity.mediaAdapter.items;
												if (list != null)
													i2 = list.size();
                        list = videoSelectActivity.mediaAdapter.items != null ? videoSelectActivity.mediaAdapter.items : new ArrayList<>();
                        list.addAll(entries);
                        int i3 = videoSelectActivity.mediaAdapter.items.size();
                        videoSelectActivity.mediaAdapter.notifyItemRangeChanged(i2, i3);
                    } else {
                        videoSelectActivity.loadNextPage();
                    }
                    // Pages under 10 entries, including empty ones that already requested the next
                    // page, call onScrolled with the list's current offsets.
                    if (i1 < 10)
										{
                        videoSelectActivity.binding.mediaList.onScrolled(videoSelectActivity.binding.mediaList.getScrollX(), videoSelectActivity.binding.mediaList.getScrollY());
                    }
                }
            }
            return;
    }

		default:
				{
            videoSelectActivity = activity;
            int i = VideoSelectActivity.NO_SELECTION;
            if (!videoSelectActivity.isFinishing())
							{
                MediaAdapter adapter = videoSelectActivity.mediaAdapter;
                if (adapter != null)
                {
                    videoSelectActivity.canLoadMore = hasMore;
                    // After the items are replaced, onScrolled(0, 0) is invoked directly and the
                    // list smooth-scrolls back to position 0.
                    adapter.setItems(entries);
                    videoSelectActivity.binding.mediaList.onScrolled(0, 0);
                    videoSelectActivity.binding.mediaList.smoothScrollToPosition(0);
                }
            }
		    return;
  }

	}

	}
}
