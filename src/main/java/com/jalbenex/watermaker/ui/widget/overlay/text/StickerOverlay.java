/*
 * Shows a bitmap sticker that can be moved, scaled and rotated, with a white border and delete and
 * rotate icons. layoutBitmap must run first because it creates imageRect, imageMatrix, cropRect
 * and all handle rects, which translate, updateRotateAndScale and drawSticker rely on. imageMatrix
 * carries the full transform of the bitmap. imageRect, cropRect and the handle rects stay
 * axis-aligned in unrotated view coordinates, and the *Base copies are rotated by the total angle.
 * The Context constructor loads the icons that layoutBitmap and drawSticker need and claims an id
 * from OverlayBase.pendingIds.
 */
package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.jalbenex.watermaker.ui.widget.overlay.ResourceResolver;

import video.watermaker.remover.logo.videowatermark.R;

public class StickerOverlay extends OverlayBase {

    /**
     * Built as a copy of imageRect; the border is drawn on it and the handles are anchored to its
     * corners.
     */
    RectF cropRect;

    public Bitmap sourceBitmap;
    private Bitmap deleteIcon;
    private Bitmap rotateIcon;
    private Bitmap flipIcon;
    private Rect bitmapSrcRect;

    /**
     * Squares with sides of 2 * handleRadius, centred on corners of cropRect: delete at top-left,
     * rotate at bottom-right, flip at top-right.
     */
    public RectF deleteHandleRect;
    public RectF rotateHandleRect;
    public RectF flipHandleRect;
    public RectF flipHandleBase;

    /**
     * Starts as 14 dp; layoutBitmap replaces it with the pixel value.
     */
    private int handleRadius = 14;
    public Matrix imageMatrix;
    /**
     * Width at layout time, the baseline for the 15% minimum scale in updateRotateAndScale.
     */
    private float initialWidth;
    /**
     * The total of every signed step angle applied so far.
     */
    private float rotationDegrees = 0;

    private Paint fillPaint = new Paint();
    private Paint borderPaint = new Paint();
    private Paint guidePaint = new Paint();

    public StickerOverlay() {
    }

    private void padCropRect() {
        cropRect.left -= 0;
        cropRect.right += 0;
        cropRect.top -= 0;
        cropRect.bottom += 0;
    }

    /**
     * Moves the matrix and every rect by the same delta, so the drawn bitmap, the border and all
     * handles stay aligned.
     */
    public void translate(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        imageRect.offset(dx, dy);
        cropRect.offset(dx, dy);
        deleteHandleRect.offset(dx, dy);
        rotateHandleRect.offset(dx, dy);
        flipHandleRect.offset(dx, dy);
        rotateHandleBase.offset(dx, dy);
        deleteHandleBase.offset(dx, dy);
        flipHandleBase.offset(dx, dy);
    }

    /**
     * Needs a measured view and a bitmap of non-zero width. For example, a 800x400 bitmap in a
     * 1080x1920 view gives width = min(800, 540) = 540, height = 540*400/800 = 270, left = 540-270
     * = 270, top = 960-135 = 825.
     */
    public void layoutBitmap(Bitmap bitmap, View view) {
        this.handleRadius = ResourceResolver.dpToPx(view.getContext(), handleRadius);
        this.sourceBitmap = bitmap;
        Rect bitmapFrame = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int width = Math.min(bitmap.getWidth(), view.getWidth() >> 1);
        int height = (width * bitmap.getHeight()) / bitmap.getWidth();
        int left = (view.getWidth() >> 1) - (width >> 1);
        int top = (view.getHeight() >> 1) - (height >> 1);
        this.imageRect = new RectF(left, top, left + width, top + height);

        this.imageMatrix = new Matrix();
        // Translating first and then scaling about (left, top) keeps that corner fixed, so bitmap
        // pixel (x, y) lands at (left + x*width/bw, top + y*height/bh).
        imageMatrix.postTranslate(imageRect.left, imageRect.top);
        imageMatrix.postScale(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight(),
                imageRect.left, imageRect.top);
        initialWidth = imageRect.width();
        laidOut = true;
        cropRect = new RectF(imageRect);
        padCropRect();
        // The same source rect is used when drawing the rotate icon.
        bitmapSrcRect = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        deleteHandleRect = new RectF(cropRect.left - handleRadius, cropRect.top - handleRadius, cropRect.left + handleRadius, cropRect.top + handleRadius);
        rotateHandleRect = new RectF(cropRect.right - handleRadius, cropRect.bottom - handleRadius, cropRect.right + handleRadius, cropRect.bottom + handleRadius);
        flipHandleRect = new RectF(cropRect.right - handleRadius, cropRect.top - handleRadius, cropRect.right + handleRadius, cropRect.top + handleRadius);
        rotateHandleBase = new RectF(rotateHandleRect); //Clone
        deleteHandleBase = new RectF(deleteHandleRect); //Clone
        flipHandleBase = new RectF(flipHandleRect);
    }

    @Override
    public void updateRotateAndScale(float x, float y) {
        final float px = imageRect.centerX();
        final float py = imageRect.centerY();
        float vx = rotateHandleBase.centerX() - px;
        float vy = rotateHandleBase.centerY() - py;
        float wx = x + rotateHandleBase.centerX() - px;
        float wy = y + rotateHandleBase.centerY() - py;
        float pv = (float) Math.sqrt(vx * vx + vy * vy);
        float pw = (float) Math.sqrt(wx * wx + wy * wy);
        float s = pw / pv;
        // Rejects the whole step, leaving everything untouched. Example: initialWidth 540, current
        // width 100 and s = 0.8 gives 80/540 ≈ 0.148.
        if (imageRect.width() * s / initialWidth < 0.15f) {
            return;
        }
        double cos = (vx * wx + vy * wy) / (pv * pw);
        String message = "updateRotateAndScale: " + cos;
        // acos is defined only on [-1, 1]; float rounding can push cos just outside that range.
        if (cos > 1 || cos < -1) {
            return;
        }

        imageMatrix.postScale(s, s, imageRect.centerX(), imageRect.centerY());

        OverlayUtils.scaleRect(imageRect, s);
        cropRect.set(imageRect);
        padCropRect();
        rotateHandleRect.offsetTo(cropRect.right - handleRadius, cropRect.bottom - handleRadius);
        deleteHandleRect.offsetTo(cropRect.left - handleRadius, cropRect.top - handleRadius);
        flipHandleRect.offsetTo(cropRect.right - handleRadius, cropRect.top - handleRadius);
        // The base rects are reset to the unrotated corners here, so the full rotationDegrees, not
        // just this step, is applied to them below.
        rotateHandleBase.offsetTo(cropRect.right - handleRadius, cropRect.bottom - handleRadius);
        deleteHandleBase.offsetTo(cropRect.left - handleRadius, cropRect.top - handleRadius);
        flipHandleBase.offsetTo(cropRect.right - handleRadius, cropRect.top - handleRadius);

        float degree = (float) Math.toDegrees(Math.acos(cos)) * (vx * wy - wx * vy > 0 ? 1 : -1);
        rotationDegrees = rotationDegrees + degree;
        imageMatrix.postRotate(degree,
                imageRect.centerX(),
                imageRect.centerY());
        OverlayUtils.rotateRect(rotateHandleBase, imageRect.centerX(), imageRect.centerY(), rotationDegrees);
        OverlayUtils.rotateRect(deleteHandleBase, imageRect.centerX(), imageRect.centerY(), rotationDegrees);
        OverlayUtils.rotateRect(flipHandleBase, imageRect.centerX(), imageRect.centerY(), rotationDegrees);
    }

    @Override
    public void flipHorizontal() {
        Matrix matrix = new Matrix();
        matrix.setScale(-1f, 1f);
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
    }

    public void drawSticker(Canvas canvas) {


        // imageMatrix already contains the rotation, so the bitmap is drawn outside the rotated
        // canvas block.
        canvas.drawBitmap(sourceBitmap, imageMatrix, null);


        if (laidOut) {
            canvas.save();
            // The border and icons are kept in unrotated coordinates, so the canvas is rotated
            // around the same centre the matrix used; restore keeps the rotation from affecting
            // later drawing.
            canvas.rotate(rotationDegrees, cropRect.centerX(), cropRect.centerY());
            canvas.drawRect(cropRect, borderPaint);
            canvas.drawBitmap(deleteIcon, bitmapSrcRect, deleteHandleRect, null);
            canvas.drawBitmap(rotateIcon, bitmapSrcRect, rotateHandleRect, null);
            canvas.restore();
        }
    }

    public StickerOverlay(Context context) {

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);


        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setAlpha(120);

        guidePaint = new Paint();
        guidePaint.setColor(Color.GREEN);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(4);
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_del);
        }
        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        }
        if (flipIcon == null) {
            flipIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_flip);
        }
        // Takes and removes the first id from the shared pendingIds list, which must not be empty
        // when the sticker is built.
        setId(OverlayBase.pendingIds.remove(0).intValue());

    }
}
