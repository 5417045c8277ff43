/*
 * Renders editable text into a bitmap and places it on a host view as a sticker that can be moved,
 * resized, rotated and mirrored. StickerStyle values drive createTextBitmap, which sizes the text
 * so its block stays near maxArea and then layers fill, an optional image texture, outline and
 * shadow. updateBitmap rebuilds the bitmap and, once attachToView has run, updateRects refits
 * position, matrix and handle rects to it. Gestures change matrix, dstRect, helpBox and the handle
 * rects together, and onDraw paints the bitmap through matrix plus, when selected, the frame and
 * handles on a canvas turned by the accumulated rotation. Text and typeface changes show only
 * after updateBitmap.
 */
package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.jalbenex.watermaker.ui.widget.overlay.DimenUtil;

import video.watermaker.remover.logo.videowatermark.R;

public class TextSticker extends Sticker {
    /**
     * Selection frame in unrotated coordinates; onDraw turns the canvas around its centre instead
     * of rotating the rect itself.
     */
    RectF helpBox;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint textPaint;
    private Bitmap deleteIcon;
    /**
     * Unrotated square of side 2 * iconOffset centred on helpBox's top-left corner, drawn on the
     * rotated canvas; deleteIconRect holds the same square turned by rotation.
     */
    public RectF deleteRect;
    private Bitmap rotateIcon;
    /**
     * Unrotated square of side 2 * iconOffset centred on helpBox's bottom-right corner;
     * rotateIconRect holds the same square turned by rotation.
     */
    public RectF rotateRect;
    private Rect srcRect;
    /**
     * Half the side of each handle square; starts as 14 dp and init converts it to pixels.
     */
    private int iconOffset = 14;
    /**
     * Ratio of textSize to 24 dp in pixels, set by fitText; it also scales the outline width and
     * the shadow offset.
     */
    private float scaleFactor = 1.0f;
    private View view;

    private Context context;
    /**
     * Text reported by getText, kept apart from style.text, which is what gets drawn and may carry
     * an added trailing space.
     */
    private String text = "";
    private float textSize = 24.f;
    public Bitmap bitmap;
    private StickerStyle style;
    /**
     * Target, in square pixels, for lineCount × longest line width × line height in fitText.
     */
    private int maxArea = 512000;
    private int lineCount = 1;
    /**
     * Accumulated rotation in degrees; updateRects reapplies it to the rebuilt matrix and to the
     * handle rects.
     */
    private float rotation = 0.0f;
    public Matrix matrix;
    /**
     * Width of dstRect at the last attach or rebuild; rotateAndScale refuses a scale below 0.15 of
     * it.
     */
    private float initialWidth;
    private Paint helpBoxPaint = new Paint();
    private Paint fillPaint = new Paint();
    /**
     * Starts at 2 and seeds style.strokeWidth in init; setText and setTypeface drop both to 0 on
     * their first call, so later calls leave strokeWidth alone.
     */
    private float defaultShadowRadius = 2f;
    private Paint borderPaint = new Paint();

    public TextSticker(Context context) {
        this.context = context;
        this.init();
    }

    /**
     * The bitmap is not rebuilt here, so callers must follow with updateBitmap. The placeholder
     * string reaches style.text but never this.text, and empty input leaves this.text unchanged
     * while style.text becomes empty, which makes updateBitmap build the blank box.
     */
    public void setText(String text) {
        if (this.defaultShadowRadius > 0.0f) {
            this.defaultShadowRadius = 0.0f;
            style.strokeWidth = 0.0f;
        }
        if (text.length() > 0) {
            if (!text.equals("tap to input")) {
                this.text = text;
            }

            // String.split drops trailing empty strings, so without the added space a final blank
            // line would vanish and a text of just a newline would split into no lines, leaving
            // longestLine to read lines[0] of an empty array.
            if (text.substring(text.length() - 1).equals("\n")) {
                text = text + " ";
            }
        }

        this.style.text = text;
    }

    /**
     * Moves every geometry piece by the same delta so matrix, frame and handles stay aligned;
     * needs attachToView first, since the handle rects are created there.
     */
    public void translate(float dx, float dy) {
        this.matrix.postTranslate(dx, dy);
        this.dstRect.offset(dx, dy);
        this.helpBox.offset(dx, dy);
        this.deleteRect.offset(dx, dy);
        this.rotateRect.offset(dx, dy);
        this.rotateIconRect.offset(dx, dy);
        this.deleteIconRect.offset(dx, dy);
    }

    /**
     * Applies to both paints so outline and fill glyphs match; the bitmap changes only at the next
     * updateBitmap.
     */
    public void setTypeface(Typeface typeface) {
        if (this.defaultShadowRadius > 0.0f) {
            this.defaultShadowRadius = 0.0f;
            style.strokeWidth = 0.0f;
        }

        this.strokePaint.setTypeface(typeface);
        this.textPaint.setTypeface(typeface);
    }

    public String getText() {
        // Falls back to the placeholder string while no text has been stored.
        return TextUtils.isEmpty(this.text) ? "tap to input" : this.text;
    }

    public StickerStyle getStyle() {
        return this.style;
    }

    /**
     * The bitmap goes through matrix with the style's alpha; frame and handles use their unrotated
     * rects on a canvas turned by rotation about the helpBox centre, and save/restore confine that
     * rotation to them.
     */
    protected void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            this.bitmapPaint.setAlpha(this.style.alpha);
            canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
        }
        if (selected) {
            canvas.save();
            canvas.rotate(rotation, helpBox.centerX(), helpBox.centerY());
            canvas.drawRect(this.helpBox, this.helpBoxPaint);

            String s = "onDraw helpBox: "
                    + helpBox.toShortString();


            canvas.drawBitmap(this.deleteIcon, this.srcRect, this.deleteRect, (Paint)null);
            canvas.drawBitmap(this.rotateIcon, this.srcRect, this.rotateRect, (Paint)null);
            canvas.restore();
        }
    }

    /**
     * Needs a built bitmap and a laid-out view. The sticker is centred, at most half the view
     * width, with its aspect kept: view 1080×1920 and bitmap 800×200 give width min(800, 540) =
     * 540, height 540 × 200 / 800 = 135, left 540 − 270 = 270, top 960 − 67 = 893.
     */
    public void attachToView(View view) {
        this.view = view;
        Rect src = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        int stickerWidth = Math.min(this.bitmap.getWidth(), view.getWidth() >> 1);
        int stickerHeight = stickerWidth * this.bitmap.getHeight() / this.bitmap.getWidth();
        int stickerLeft = (view.getWidth() >> 1) - (stickerWidth >> 1);
        int stickerTop = (view.getHeight() >> 1) - (stickerHeight >> 1);
        this.dstRect = new RectF((float)stickerLeft, (float)stickerTop, (float)(stickerLeft + stickerWidth), (float)(stickerTop + stickerHeight));
        this.matrix = new Matrix();
        // Translate first, then scale about the new top-left corner, so that corner stays put
        // while the bitmap shrinks to stickerWidth.
        this.matrix.postTranslate(this.dstRect.left, this.dstRect.top);
        this.matrix.postScale((float)stickerWidth / (float)this.bitmap.getWidth(), (float)stickerHeight / (float)this.bitmap.getHeight(), this.dstRect.left, this.dstRect.top);
        this.initialWidth = this.dstRect.width();
        this.selected = true;
        this.helpBox = new RectF(this.dstRect);

        this.adjustHelpBox();
        this.srcRect = new Rect(0, 0, this.deleteIcon.getWidth(), this.deleteIcon.getHeight());
        // Delete handle is centred on helpBox's top-left corner, rotate handle on its bottom-right
        // corner.
        this.deleteRect = new RectF(this.helpBox.left - (float)this.iconOffset, this.helpBox.top - (float)this.iconOffset, this.helpBox.left + (float)this.iconOffset, this.helpBox.top + (float)this.iconOffset);
        this.rotateRect = new RectF(this.helpBox.right - (float)this.iconOffset, this.helpBox.bottom - (float)this.iconOffset, this.helpBox.right + (float)this.iconOffset, this.helpBox.bottom + (float)this.iconOffset);
        this.rotateIconRect = new RectF(this.rotateRect);
        this.deleteIconRect = new RectF(this.deleteRect);
    }

    @Override
    public void rotateAndScale(float dx, float dy) {

        float c_x = this.dstRect.centerX();
        float c_y = this.dstRect.centerY();
        float x = this.rotateIconRect.centerX();
        float y = this.rotateIconRect.centerY();
        float x1 = x - c_x;
        float y1 = y - c_y;
        float x2 = x + dx - c_x;
        float y2 = y + dy - c_y;
        float l1 = (float)Math.sqrt((x1 * x1 + y1 * y1));
        float l2 = (float)Math.sqrt((x2 * x2 + y2 * y2));
        float tmpScaleFactor = l2 / l1;
        // Rejects a step that would leave the width under 15% of initialWidth; neither scale nor
        // rotation is applied then.
        if (this.dstRect.width() * tmpScaleFactor / this.initialWidth < 0.15f) {
            return;
        } else {
            double alpha = (x1 * x2 + y1 * y2) / (l1 * l2);
            // acos is only defined on [-1, 1]; a cosine pushed outside by rounding makes the whole
            // step skipped.
            if (!(alpha > 1.0D) && !(alpha < -1.0D)) {
                this.matrix.postScale(tmpScaleFactor, tmpScaleFactor, this.dstRect.centerX(), this.dstRect.centerY());
                RectUtil.scale(this.dstRect, tmpScaleFactor);
                this.helpBox.set(this.dstRect);

                this.adjustHelpBox();
                // Handles go back to the unrotated corners of the new frame, which is why the icon
                // rects are then turned by the whole accumulated rotation rather than by angle.
                this.rotateRect.offsetTo(this.helpBox.right - (float)this.iconOffset, this.helpBox.bottom - (float)this.iconOffset);
                this.deleteRect.offsetTo(this.helpBox.left - (float)this.iconOffset, this.helpBox.top - (float)this.iconOffset);
                this.rotateIconRect.offsetTo(this.helpBox.right - (float)this.iconOffset, this.helpBox.bottom - (float)this.iconOffset);
                this.deleteIconRect.offsetTo(this.helpBox.left - (float)this.iconOffset, this.helpBox.top - (float)this.iconOffset);

                // Sign of the 2D cross product picks the direction: positive turns by +acos,
                // otherwise by −acos.
                double cross = (x1 * y2 - x2 * y1) > 0.0F ? 1.0D : -1.0D;
                double angle = Math.toDegrees(cross * Math.acos(alpha));
                this.rotation += (float)angle; // 更新旋转角度
                this.matrix.postRotate((float)angle, this.dstRect.centerX(), this.dstRect.centerY());
                RectUtil.rotate(this.rotateIconRect, this.dstRect.centerX(), this.dstRect.centerY(), rotation);
                RectUtil.rotate(this.deleteIconRect, this.dstRect.centerX(), this.dstRect.centerY(), rotation);
                // Keeps textSize in step with the visual scale; a later updateBitmap renders at
                // this size while updateRects drops the scale from matrix.
                this.textSize *= tmpScaleFactor;

                String s = "updateRotateAndScale dstRect: "
                        + dstRect.toShortString();

            }
        }
    }

    @Override
    public void flip(){
        this.matrix.postScale(-1, 1, this.dstRect.centerX(), this.dstRect.centerY());
    }

    /**
     * Called from the constructor: sets up paints and style, loads both handle icons and converts
     * iconOffset to pixels, then builds the first bitmap; updateRects returns early then because
     * no view is attached yet.
     */
    private void init() {
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setColor(Color.argb(255, 255, 255, 255));
        this.bitmapPaint.setStrokeWidth(4.0F);
        this.textPaint = new Paint();
        this.strokePaint = new Paint();
        this.style = new StickerStyle();
        this.style.strokeWidth = this.defaultShadowRadius;

        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.GREEN);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(4.0F);

        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);

        this.helpBoxPaint.setColor(Color.WHITE);
        this.helpBoxPaint.setStyle(Paint.Style.STROKE);
        this.helpBoxPaint.setAntiAlias(true);
        this.helpBoxPaint.setStrokeWidth((float) DimenUtil.dpToPxFloat(context, 0.75f));

        if (this.deleteIcon == null) {
            this.deleteIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sticker_del);
        }

        if (this.rotateIcon == null) {
            this.rotateIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sticker_rotate);
        }

        this.iconOffset = DimenUtil.dpToPx(context, this.iconOffset);

        this.updateBitmap();
    }

    /**
     * Returns the line with the largest strokePaint width, the first one on ties, and stores the
     * line count.
     */
    private String longestLine(String[] lines) {
        this.lineCount = lines.length;
        String longestLine = lines[0];
        float maxWidth = 0.0F;

        for(int i = 0; i < lines.length; ++i) {
            float width = this.strokePaint.measureText(lines[i]);
            if (width > maxWidth) {
                maxWidth = width;
                longestLine = lines[i];
            }
        }

        return longestLine;
    }

    // Grows or shrinks the text size so the text block stays near maxArea; returns line width and height.
    private PointF fitText(String[] lines) {
        // Starts from the size setupPaints just applied, which carries any textSize change from
        // rotateAndScale into this fit.
        this.textSize = this.textPaint.getTextSize();
        String temp = this.longestLine(lines);
        float width = this.strokePaint.measureText(temp, 0, temp.length());
        float height = this.strokePaint.descent() - this.strokePaint.ascent();

        // Example: 3 lines, widest 2000 px and line height 100 px give 600000 > 512000, so the
        // else branch shrinks in 2 px steps until the product fits.
        if ((float)this.lineCount * width * height < (float)this.maxArea) {
            // Growth only runs while scaleFactor is exactly 1.0, as on the first build; otherwise
            // the current size is kept and just measured.
            if (this.scaleFactor != 1.0f) {
                this.strokePaint.setTextSize(this.textSize);
                width = this.strokePaint.measureText(temp, 0, temp.length());
                height = this.strokePaint.descent() - this.strokePaint.ascent();
            } else {
                // The size check comes before each 2 px step, so textSize can end up to 2 px above
                // 24 dp.
                while((float)this.lineCount * width * height < (float)this.maxArea && this.textSize <= (float) DimenUtil.dpToPx(context, 24.0f)) {
                    this.textSize += 2.0F;
                    this.strokePaint.setTextSize(this.textSize);
                    width = this.strokePaint.measureText(temp, 0, temp.length());
                    height = this.strokePaint.descent() - this.strokePaint.ascent();
                }
            }
        } else {
            while((float)this.lineCount * width * height > (float)this.maxArea) {
                this.textSize -= 2.0F;
                // The size never reaches zero: the last step is undone and the loop ends even if
                // the area is still too large.
                if (this.textSize <= 0.0F) {
                    this.textSize += 2.0F;
                    break;
                }

                this.strokePaint.setTextSize(this.textSize);
                width = this.strokePaint.measureText(temp, 0, temp.length());
                height = this.strokePaint.descent() - this.strokePaint.ascent();
            }
        }

        this.textPaint.setTextSize(this.textSize);
        // If 24 dp is 72 px, a final textSize of 54 px gives scaleFactor 0.75.
        this.scaleFactor = this.textSize / DimenUtil.dpToPxFloat(context, 24.0f);
        // Width is the longest line plus 5 px; height is one line's ascent-to-descent span.
        return new PointF(width + 5.0F, height);
    }


    /**
     * Must run before fitText: it pushes textSize into both paints and sets the outline width from
     * style.strokeWidth times the scaleFactor of the previous fit, so outlines thicken with the
     * text.
     */
    private void setupPaints() {
        this.strokePaint.setTextSize(this.textSize);
        this.strokePaint.setFilterBitmap(true);
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeMiter(0.0F);
        this.strokePaint.setColor(this.style.strokeColor);
        this.strokePaint.setStrokeWidth((float) DimenUtil.dpToPx(context, this.style.strokeWidth) * this.scaleFactor);
        this.strokePaint.setAntiAlias(true);
        this.textPaint.setFilterBitmap(true);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.style.textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFilterBitmap(true);
    }


    /**
     * Layers are drawn in order: background, fill text, optional image confined to existing
     * pixels, then outline and shadow placed behind them with DST_OVER.
     */
    private Bitmap createTextBitmap() {
        this.setupPaints();
        String[] lines = this.style.text.split("\n");
        lineCount = lines.length;
        PointF bitmapSize = this.fitText(lines);
        float horizontalPadding = DimenUtil.dpToPxFloat(context, 10.0F);
        float verticalPadding = DimenUtil.dpToPxFloat(context, 6.0F);
        // Width adds 10 dp padding each side; height is each line plus one lineSpacing per line
        // plus 6 dp top and bottom.
        int w = (int)(bitmapSize.x + 2.0F * horizontalPadding);
        int h = (int)(lineCount * bitmapSize.y + 2.0F * verticalPadding + lineCount * this.style.lineSpacing);
        Bitmap textBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.drawColor(this.style.backgroundColor);


        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float baseline;
        int i;

        
        float baseY;
        for(i = 0; i < lineCount; ++i) {
            // Centres each glyph row in its slot: slot middle minus half of (top + bottom). Each
            // line is shifted by one lineSpacing per line above it.
            baseY = (i + 0.5F) * bitmapSize.y + verticalPadding - (fontMetrics.top + fontMetrics.bottom) / 2.0F;
            if (i != 0) {
                baseY += i * this.style.lineSpacing;
            }

            canvas.drawText(lines[i], horizontalPadding, baseY, this.textPaint);
        }


        // SRC_IN keeps the image only where the bitmap already has alpha, so over a transparent
        // background the image fills just the glyphs.
        if (this.style.hasImage) {
            Bitmap imageBitmap = this.style.loadImage(context);
            if (imageBitmap != null) {
                Paint imagePaint = new Paint();
                imagePaint.setAntiAlias(true);
                imagePaint.setColor(-1);
                imagePaint.setStrokeWidth(3.0F);
                imagePaint.setFilterBitmap(true);
                imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Paint.FontMetrics imageFontMetrics = this.textPaint.getFontMetrics();
                int partH = h / lineCount;
                // at least 1 so the tiling loop below always advances
                int partW = Math.max(1, partH * imageBitmap.getWidth() / imageBitmap.getHeight());
                int right;
                // Per-line mode stretches the whole image across the full width over each line's
                // band, from ascent minus 5 dp (held in right) to descent plus 5 dp, around the
                // same baseline as the fill text.
                if (this.style.imagePerLine) {
                    for(i = 0; i < lineCount; ++i) {
                        baseY = i * this.style.lineSpacing + (i + 0.5F) * bitmapSize.y + verticalPadding - (fontMetrics.top + fontMetrics.bottom) / 2.0F;
                        right = (int)(imageFontMetrics.ascent + baseY);
                        right -= DimenUtil.dpToPx(context, 5.0F);
                        int bottom = (int)(baseY + imageFontMetrics.descent);
                        bottom += DimenUtil.dpToPx(context, 5.0F);
                        Rect dst = new Rect(0, right, w, bottom);
                        canvas.drawBitmap(imageBitmap, (Rect)null, dst, imagePaint);
                    }
                } else {
                    // Tiled mode splits the height into lineCount rows of partH and repeats the
                    // image at its aspect ratio along each row; h = 300 with 3 lines gives partH =
                    // 100, and a 200×50 image gives partW = 400.
                    for(i = 0; i < lineCount; ++i) {
                        baseline = (float)(i * partH);

                        for(int j = 0; j < w; j += partW) {
                            Rect dst = new Rect(j, (int)baseline, j + partW, (int)baseline + partH);
                            canvas.drawBitmap(imageBitmap, (Rect)null, dst, imagePaint);
                        }
                    }
                }

                imagePaint.setXfermode(null);
            }
        }

        // DST_OVER puts the outline under what is already drawn, so it shows only outside the fill
        // glyphs; the mode stays on strokePaint for the shadow pass as well.
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        
        if (this.style.strokeWidth != 0.0F) {
            for(i = 0; i < lineCount; ++i) {
                baseY = (i + 0.5F) * bitmapSize.y + verticalPadding - (fontMetrics.top + fontMetrics.bottom) / 2.0F;
                if (i != 0) {
                    baseY += i * this.style.lineSpacing;
                }

                canvas.drawText(lines[i], horizontalPadding, baseY, this.strokePaint);
            }
        }

        // The shadow reuses strokePaint, so shadow glyphs keep the outline width and sit behind
        // everything; the offset scales with the text while blurRadius is used unscaled, and
        // setupPaints restores strokeColor on the next build.
        float delta = DimenUtil.dpToPxFloat(context, this.style.shadowOffset) * this.scaleFactor;
        this.strokePaint.setColor(this.style.shadowColor);
        if (this.style.blurEnabled) {
            // SOLID keeps the glyph body opaque and adds a blurred halo outside it.
            this.strokePaint.setMaskFilter(new BlurMaskFilter(this.style.blurRadius, BlurMaskFilter.Blur.SOLID));
        } else {
            this.strokePaint.setMaskFilter(null);
        }

        if (this.style.blurEnabled || this.style.shadowOffset != 0.0F) {
            for (i = 0; i < lineCount; ++i) {
                baseline = (i + 0.5F) * bitmapSize.y + verticalPadding - (fontMetrics.top + fontMetrics.bottom) / 2.0F;
                if (i != 0) {
                    baseline += i * this.style.lineSpacing;
                }

                baseline += delta;
                canvas.drawText(lines[i], horizontalPadding + delta, baseline, this.strokePaint);
            }
        }
        return textBitmap;
    }

    /**
     * Empty style text yields a blank bitmap 42 dp wide, keeping the previous height when there is
     * one, else 36 dp; otherwise the text is rendered. Geometry is then refitted to the new
     * bitmap.
     */
    public void updateBitmap() {
        if (this.style.text.length() == 0) {
            this.bitmap = Bitmap.createBitmap(DimenUtil.dpToPx(context,42.0f), this.bitmap != null && this.bitmap.getHeight() != 0 ? this.bitmap.getHeight() :  DimenUtil.dpToPx(context,36.0f), Bitmap.Config.ARGB_8888);
            this.lineCount = 1;
        } else {
            this.bitmap = this.createTextBitmap();
        }

        this.updateRects();
    }

    /**
     * Pads helpBox by 0 on each side, so the frame matches dstRect; each caller repositions the
     * handles from helpBox afterwards.
     */
    private void adjustHelpBox() {

        helpBox.left -= 0f;
        helpBox.right += 0f;
        helpBox.top -= 0f;
        helpBox.bottom += 0f;

    }

    /**
     * Keeps the top-left corner, truncated to whole pixels, and resizes dstRect to the bitmap at
     * 1:1, so an earlier pinch lives on only through textSize. matrix is rebuilt from translation
     * and rotation, and initialWidth resets, so the 15% floor is measured from the new size.
     */
    private void updateRects() {
        if (view == null) {
            return;
        }

        Rect src = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        int stickerWidth = this.bitmap.getWidth();
        int stickerHeight = this.bitmap.getHeight();
        int stickerLeft = (int)this.dstRect.left;
        int stickerTop = (int)this.dstRect.top;
        this.dstRect.set((float)stickerLeft, (float)stickerTop, (float)(stickerLeft + stickerWidth), (float)(stickerTop + stickerHeight));
        this.matrix = new Matrix();
        this.matrix.postTranslate(this.dstRect.left, this.dstRect.top);
        this.matrix.postRotate(rotation, this.dstRect.centerX(), this.dstRect.centerY());

        this.initialWidth = this.dstRect.width();
        this.helpBox.set(this.dstRect);

        this.adjustHelpBox();
        this.deleteRect.set(this.helpBox.left - iconOffset, this.helpBox.top - iconOffset, this.helpBox.left + iconOffset, this.helpBox.top + iconOffset);
        this.rotateRect.set(this.helpBox.right - iconOffset, this.helpBox.bottom - iconOffset, this.helpBox.right + iconOffset, this.helpBox.bottom + iconOffset);
        this.rotateIconRect.set(this.rotateRect);
        this.deleteIconRect.set(this.deleteRect);

        // The handle rects were just set to unrotated corners, so they are turned by the full
        // accumulated rotation about the new centre.
        RectUtil.rotate(this.rotateIconRect, this.dstRect.centerX(), this.dstRect.centerY(), rotation);
        RectUtil.rotate(this.deleteIconRect, this.dstRect.centerX(), this.dstRect.centerY(), rotation);
    }
}
