package unnamed;

import android.view.View;

import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import java.util.ArrayList;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The editors' button clicks; the owner's screen and kind pick the action.
 * Add screen: 0 undo, 1 redo (of adding and deleting items), 2 export, 3 add a text from the
 * playhead to the end, 4 play/pause.
 * Cut screen: 0 export, 1 play/pause inside the range (from its start when outside it), 2 rewind and
 * 3 forward (nudge the active edge), 4 set the start and 5 set the end at the playhead.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private static final long NUDGE_MS = 100L;

    public final Object owner;
    public final int kind;

    public ButtonClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        if (owner instanceof WatermarkAddActivity && kind <= 1) {
            history(((WatermarkAddActivity) owner).textDrawLayout);
        }
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof WatermarkAddActivity) {
            onAddScreenClick((WatermarkAddActivity) owner);
        } else {
            onCutScreenClick((VideoCutActivity) owner, view);
        }
    }

    private void onAddScreenClick(WatermarkAddActivity activity) {
        switch (kind) {
            case 0:
                history(activity.textDrawLayout).step(activity.textDrawLayout, true);
                break;
            case 1:
                history(activity.textDrawLayout).step(activity.textDrawLayout, false);
                break;
            case 2:
                WatermarkAddActivity.exportVideo(activity);
                break;
            case 3:
                // Every item takes a colour from the pool; an empty pool means the limit is reached.
                if (TimelineItem.items.isEmpty()) {
                    RemoteConfig2.showMessage(activity, activity.getString(R.string.max_watermarks));
                    return;
                }
                activity.textDrawLayout.addText((int) activity.binding.timeline.getCurrentTime(),
                        (int) activity.binding.timeline.getDuration());
                break;
            default:
                activity.player.setPlayWhenReady(!activity.player.isPlaying());
                break;
        }
        activity.binding.timeline.invalidate();
    }

    private void onCutScreenClick(VideoCutActivity activity, View view) {
        switch (kind) {
            case 0:
                if (activity.canExport()) {
                    activity.exportVideo();
                }
                return;
            case 1: {
                VideoPlayer player = activity.player;
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    return;
                }
                long position = player.getCurrentPosition();
                if (position < activity.startMs || position >= activity.endMs - 1L) {
                    player.seekTo(activity.startMs);
                    activity.seekTo(activity.startMs);
                }
                player.setPlayWhenReady(true);
                return;
            }
            case 2:
                activity.adjustHandle(activity.startHandleActive, -NUDGE_MS, view);
                return;
            case 3:
                activity.adjustHandle(activity.startHandleActive, NUDGE_MS, view);
                return;
            case 4:
                activity.adjustHandle(true, activity.player.getCurrentPosition() - activity.startMs, view);
                return;
            default:
                activity.adjustHandle(false, activity.player.getCurrentPosition() - activity.endMs, view);
        }
    }

    private static History history(TextDrawLayout layout) {
        History history = (History) layout.getTag(R.id.edit_history);
        if (history == null) {
            history = new History();
            layout.setTag(R.id.edit_history, history);
            layout.addListener(history);
        }
        return history;
    }

    /** The items a draw layout gained (added) and lost (deleted), to undo and redo in order. */
    private static final class History implements OverlayListener {
        private final ArrayList<Object[]> undo = new ArrayList<>();
        private final ArrayList<Object[]> redo = new ArrayList<>();
        private boolean replaying;

        @Override
        public void onStickerShown(OverlayItem item) {
            record(true, item);
        }

        @Override
        public void onStickerReleased(OverlayItem item) {
            record(false, item);
        }

        private void record(boolean added, OverlayItem item) {
            if (!replaying) {
                undo.add(new Object[] {added, item});
                redo.clear();
            }
        }

        /** Undoes the last step (back) or redoes the last undone one; a step needs its colour to be free. */
        void step(TextDrawLayout layout, boolean back) {
            ArrayList<Object[]> from = back ? undo : redo;
            if (from.isEmpty()) {
                return;
            }
            Object[] step = from.get(from.size() - 1);
            OverlayItem item = (OverlayItem) step[1];
            boolean add = (Boolean) step[0] != back;
            if (add && !OverlayItem.freeIds.contains(item.getId())) {
                return;
            }
            from.remove(from.size() - 1);
            (back ? redo : undo).add(step);
            replaying = true;
            if (add) {
                layout.restoreItem(item);
            } else {
                layout.removeItem(item);
            }
            replaying = false;
        }
    }
}
