package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Paints a crop box's corner handles and its thirds grid and frame, in the colours of its settings. */
public class CropSettingsListener {
    public final CropSettings settings;
    /** Colour of the corner handles; 0 takes the settings' frame colour. */
    public int cornerColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropSettingsListener(CropSettings settings) {
        this.settings = settings;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** An L-shaped handle at (x, y) with arms dx and dy long (their signs point into the box). */
    public void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        paint.setColor(cornerColor != 0 ? cornerColor : settings.frameColor);
        paint.setStrokeWidth(settings.strokeWidth * 2);
        canvas.drawLine(x, y, x + dx, y, paint);
        canvas.drawLine(x, y, x, y + dy, paint);
    }

    public void drawGrid(Canvas canvas, RectF rect) {
        if (settings.showGrid) {
            paint.setColor(settings.gridColor);
            paint.setStrokeWidth(settings.strokeWidth / 2);
            for (int i = 1; i < 3; i++) {
                float x = rect.left + rect.width() * i / 3;
                float y = rect.top + rect.height() * i / 3;
                canvas.drawLine(x, rect.top, x, rect.bottom, paint);
                canvas.drawLine(rect.left, y, rect.right, y, paint);
            }
        }
        paint.setColor(settings.frameColor);
        paint.setStrokeWidth(settings.strokeWidth);
        canvas.drawRect(rect, paint);
    }
}
