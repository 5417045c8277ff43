/*
 * Decodes a picked image in two passes over the same Uri. The first pass reads only its size. The
 * second decodes with a power-of-two sample size, and a final scale brings the bitmap inside the
 * box. Any failure gives null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

// Decodes a picked image scaled to fit within maxWidth x maxHeight, keeping its aspect ratio.
public final class ThumbnailDecoder {

    public static final class Result {
        public final Bitmap bitmap;

        Result(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private ThumbnailDecoder() {
    }

    // null when the image can't be read.
    public static Result decode(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles while halving once more still covers both limits. A
            // 4000x3000 image with a 1000x1000 box stops at 2, because 3000/4 = 750 is below 1000,
            // and decodes at 2000x1500.
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null when the data is not a decodable image.
            if (decoded == null) {
                return null;
            }
            // For the 2000x1500 decode above, the scale is min(0.5, 0.667) = 0.5, giving 1000x750.
            float scale = Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight());
            // The image is only ever shrunk; one already inside the box stays as decoded.
            if (scale < 1f) {
                // max(1, ...) keeps each side at least one pixel for very thin images.
                decoded = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                        Math.max(1, Math.round(decoded.getHeight() * scale)), true);
            }
            return new Result(decoded);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
