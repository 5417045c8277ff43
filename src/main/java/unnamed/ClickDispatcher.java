/*
 * One click listener shared by several screens. The kind chosen at construction picks a branch in
 * onClick, and source and target hold the two objects that branch casts and uses. Kind 0 dismisses
 * a dialog and may show a gift offer, kind 1 moves a format list's selection, and kind 2 opens a
 * tool screen for a picked video or returns it to the caller. Kind 3 runs a snackbar action and
 * then dismisses the snackbar, and any other kind forwards a toolbar menu click. The casts assume
 * the objects match the kind, so a mismatch throws ClassCastException only at click time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.billing.GiftFragment;
import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.VideoCompressActivity;
import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.VideoSpeedActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.canvas.VideoCanvasActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;
import com.jalbenex.watermaker.video.LocalMedia;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the onClick branch. The toolbar and dialog constructors fix it at 4 and 0, while the
     * general constructor accepts any value, and every value outside 0 to 3 falls to the toolbar
     * branch.
     */
    public final int kind;
    /**
     * The meaning of source and target depends on kind. For example, kind 1 expects a
     * FormatAdapter here and a FormatViewHolder in target.
     */
    public final Object source;
    public final Object target;

    public ClickDispatcher(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Set to 1 only in the kind 2 branch when running on API level 29. It then makes every
        // path sent from that branch, except realPath, come from androidQPath instead of path.
        int useAndroidQPath = 0;
        Object target = this.target;
        Object source = this.source;
        switch (kind) {
            case 0:
                ((AlertDialogHandle) target).dismiss();
                AppCompatActivity activity = (AppCompatActivity) source;
                // The counters are only read here, never updated, and mode 0 is
                // Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("billing", 0);
                long installTime = sharedPreferences.getLong("installTime", 0L);
                int viewBillingCount = sharedPreferences.getInt("ViewBillingCount", 0);
                // The gift offer needs more than one day (86400000 ms) since installTime and a
                // view count above 1. Missing keys read as 0, so with no stored installTime the
                // day test compares against the epoch and passes.
                if (System.currentTimeMillis() - installTime > 86400000L && viewBillingCount > 1) {
                    // After that, only every third count shows it: counts 3 and 6 open the
                    // GiftFragment, while 2, 4 and 5 just return.
                    if (viewBillingCount % 3 == 0) {
                        GiftFragment.show(activity, null, false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FormatAdapter formatAdapter = (FormatAdapter) source;
                // The old selection is redrawn before the index moves so it loses its highlight,
                // and then the new position is redrawn with it.
                formatAdapter.notifyItemChanged(formatAdapter.selectedPosition);
                FormatViewHolder holder = (FormatViewHolder) target;
                // The holder's position is read here to move the selection and read again below to
                // pick the entry from formats.
                int adapterPosition = holder.getAdapterPosition();
                formatAdapter.selectedPosition = adapterPosition;
                formatAdapter.notifyItemChanged(adapterPosition);
                FormatActivity formatActivity = formatAdapter.activity;
                // The activity may be absent; the selection still moves, but no output format is
                // recorded.
                if (formatActivity != null) {
                    formatActivity.outputFormat = formatAdapter.formats[holder.getAdapterPosition()];
                    return;
                }
                return;
            case 2:
                MediaAdapter videoSelectAdapter = (MediaAdapter) source;
                // This is an exact match: only API 29 uses androidQPath, while 28 and 30 both use
                // path.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    useAndroidQPath = 1;
                }
                VideoSelectActivity videoSelectActivity = videoSelectAdapter.activity;
                LocalMedia localMedia = (LocalMedia) target;
                // getClass() throws NullPointerException when the adapter has no activity, before
                // any intent extra is read.
                videoSelectActivity.getClass();
                // The launching intent's video_select_key chooses the tool. An absent extra reads
                // as -1, matches no branch, and the picker then just finishes.
                if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 1) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    long duration = localMedia.duration;
                    int defaultIndex = WatermarkRemoverActivity.DEFAULT_EXPORT_MODE;
                    Intent intent = new Intent(videoSelectActivity, WatermarkRemoverActivity.class);
                    // Only the watermark-remover screen also receives the duration; the extra
                    // names are produced by StringDecoder.
                    intent.putExtra(StringDecoder.decode(6262521238965939727L), path);
                    intent.putExtra(StringDecoder.decode(6262521217491103247L), fileName);
                    intent.putExtra(StringDecoder.decode(6262521178836397583L), duration);
                    videoSelectActivity.startActivity(intent);
                    // The picked media's MIME type is recorded only after a tool screen is
                    // started; the key 3 result branch leaves it unchanged.
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 2) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    int defaultIndex = WatermarkAddActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, WatermarkAddActivity.class);
                    intent.putExtra(StringDecoder.decode(6262531843240193551L), path);
                    intent.putExtra(StringDecoder.decode(6262531821765357071L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 4) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    int defaultIndex = VideoCutActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, VideoCutActivity.class);
                    intent.putExtra(StringDecoder.decode(6262526736524078607L), path);
                    intent.putExtra(StringDecoder.decode(6262526715049242127L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 5) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    int defaultIndex = VideoSpeedActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, VideoSpeedActivity.class);
                    intent.putExtra(StringDecoder.decode(6262535090235469327L), path);
                    intent.putExtra(StringDecoder.decode(6262535068760632847L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 6) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    Intent intent = new Intent(videoSelectActivity, VideoCanvasActivity.class);
                    // The canvas and crop screens read plain "path" and "fileName" keys instead of
                    // the StringDecoder names used for the other screens.
                    intent.putExtra("path", path);
                    intent.putExtra("fileName", fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 3) {
                    // Key 3 returns the pick to the caller instead of opening a tool, sending
                    // type, the chosen path and the raw path as realPath. On API 29 path and
                    // realPath can therefore differ.
                    Intent intent = new Intent();
                    String type = localMedia.getMimeType();
                    String path = localMedia.path;
                    intent.putExtra("type", type);
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    intent.putExtra("path", path);
                    intent.putExtra("realPath", localMedia.path);
                    // -1 is Activity.RESULT_OK, and the result reaches the caller when finish runs
                    // below.
                    videoSelectActivity.setResult(-1, intent);
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 7) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    long size = localMedia.size;
                    String fileName = localMedia.fileName;
                    int defaultIndex = VideoCompressActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, VideoCompressActivity.class);
                    intent.putExtra(StringDecoder.decode(6262522106549333519L), path);
                    // The compress screen is the only one given the file size, alongside path and
                    // name.
                    intent.putExtra(StringDecoder.decode(6262522085074497039L), size);
                    intent.putExtra(StringDecoder.decode(6262522055009725967L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 8) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    Intent intent = new Intent(videoSelectActivity, VideoCropActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("fileName", fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 9) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    int defaultIndex = FlipActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, FlipActivity.class);
                    intent.putExtra(StringDecoder.decode(6262532319981563407L), path);
                    intent.putExtra(StringDecoder.decode(6262532298506726927L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                } else if (videoSelectActivity.getIntent().getIntExtra("video_select_key", -1) == 10) {
                    String path = localMedia.path;
                    if (useAndroidQPath != 0) {
                        path = localMedia.androidQPath;
                    }
                    String fileName = localMedia.fileName;
                    int defaultIndex = FormatActivity.defaultIndex;
                    Intent intent = new Intent(videoSelectActivity, FormatActivity.class);
                    intent.putExtra(StringDecoder.decode(6262527861805510159L), path);
                    intent.putExtra(StringDecoder.decode(6262527840330673679L), fileName);
                    videoSelectActivity.startActivity(intent);
                    AnalyticsState.selectedMediaType = localMedia.getMimeType();
                }
                // This runs for every key, including unmatched ones, so the picker closes after
                // any item click.
                videoSelectActivity.finish();
                return;
            case 3:
                ((View.OnClickListener) target).onClick(view);
                ((SnackbarHelper) source).dispatchDismiss(1);
                return;
            default:
                // Any kind other than 0 to 3 lands here, so source must be a ToolbarWrapper and
                // target the item built by the toolbar constructor.
                Window.Callback callback = ((ToolbarWrapper) source).windowCallback;
                // Selection is forwarded only when a window callback exists and the menu is
                // prepared; otherwise the click is ignored.
                if (callback != null && ((ToolbarWrapper) source).menuPrepared) {
                    // Feature id 0 is passed, and the same prebuilt item instance goes to the
                    // callback on every click.
                    callback.onMenuItemSelected(0, (NavigationMenuItem) target);
                    return;
                }
                return;
        }
    }

    /**
     * Builds the menu item once per dispatcher. Its title is copied now, so a later change to the
     * wrapper's title does not reach clicks from this listener.
     */
    public ClickDispatcher(ToolbarWrapper toolbarWrapper) {
        this.kind = 4;
        this.source = toolbarWrapper;
        // The item's context is taken from the toolbar view held by the wrapper.
        Context context = toolbarWrapper.toolbar.getContext();
        CharSequence title = toolbarWrapper.title;
        NavigationMenuItem item = new NavigationMenuItem();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.target = item;
    }

    /**
     * Used for the kind 0 branch; the dialog is stored in target and the activity in source.
     */
    public ClickDispatcher(AlertDialogHandle alertDialogHandle, AppCompatActivity appCompatActivity) {
        this.kind = 0;
        this.target = alertDialogHandle;
        this.source = appCompatActivity;
    }
}
