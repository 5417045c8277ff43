package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.jalbenex.watermaker.ui.widget.overlay.text.StickerOverlay;

/**
 * An image or GIF sticker of the add screen: StickerOverlay under the names the draw layout and screen
 * use, plus the picked file's path, which the export passes to ffmpeg.
 */
public class StickerItem2 extends StickerOverlay {
    public String path;
    public Bitmap bitmap;
    public Matrix matrix;

    public StickerItem2(Context context) {
        super(context);
    }

    /**
     * Fits the bitmap in the middle of the view, selected; the hit boxes are the overlay's own rects
     * from then on.
     */
    public void setBitmap(Bitmap bitmap, View view) {
        layoutBitmap(bitmap, view);
        selected = true;
        this.bitmap = sourceBitmap;
        matrix = imageMatrix;
        bounds = imageRect;
        scaleHandle = rotateHandleBase;
        deleteHandle = deleteHandleBase;
    }

    /** The frame and handles show only while the sticker is selected. */
    public void draw(Canvas canvas) {
        if (selected) {
            drawSticker(canvas);
        } else {
            canvas.drawBitmap(sourceBitmap, imageMatrix, null);
        }
    }

    public void move(float dx, float dy) {
        translate(dx, dy);
    }

    @Override
    public void flipHorizontal() {
        super.flipHorizontal();
        bitmap = sourceBitmap;
    }
}
