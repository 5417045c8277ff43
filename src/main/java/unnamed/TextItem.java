package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.jalbenex.watermaker.ui.widget.overlay.text.TextSticker;

/** A text watermark of the add screen: TextSticker under the names the draw layout and screen use. */
public class TextItem extends TextSticker {
    public TextItem(Context context) {
        super(context);
    }

    public void refresh() {
        updateBitmap();
    }

    /** Places the text in the middle of the view; the hit boxes are the sticker's own rects from then on. */
    public void setParentView(View view) {
        attachToView(view);
        bounds = dstRect;
        scaleHandle = rotateIconRect;
        deleteHandle = deleteIconRect;
    }

    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    public void move(float dx, float dy) {
        translate(dx, dy);
    }
}
