package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads a picked image or GIF (its first frame) for a sticker: from videoPath, the file path, or else
 * from the picked path or uri passed to execute; the bitmap is cut down to at most 1080 px a side.
 * The sticker shows from the playhead to the end and keeps the file the export overlays.
 */
public final class VideoLoadTask extends BackgroundTask<String, Void, Bitmap> {
    private static final int MAX_SIDE = 1080;

    public WeakReference<WatermarkAddActivity> activityRef;
    public String videoPath;

    @Override
    protected Bitmap doInBackground(String... params) {
        WatermarkAddActivity activity = activityRef.get();
        if (videoPath == null || !new File(videoPath).isFile()) {
            videoPath = params.length > 0 ? params[0] : null;
        }
        if (activity == null || videoPath == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(activity, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return decode(activity, options);
    }

    private Bitmap decode(WatermarkAddActivity activity, BitmapFactory.Options options) {
        if (new File(videoPath).isFile()) {
            return BitmapFactory.decodeFile(videoPath, options);
        }
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(videoPath))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        WatermarkAddActivity activity = activityRef.get();
        // Each sticker takes a colour from the pool; an empty pool means the limit is reached.
        if (activity == null || activity.isFinishing() || bitmap == null || TimelineItem.items.isEmpty()) {
            return;
        }
        StickerItem2 sticker = (StickerItem2) activity.textDrawLayout.addSticker(bitmap,
                (int) activity.binding.timeline.getCurrentTime(), (int) activity.binding.timeline.getDuration());
        sticker.path = videoPath;
        activity.binding.timeline.invalidate();
    }
}
