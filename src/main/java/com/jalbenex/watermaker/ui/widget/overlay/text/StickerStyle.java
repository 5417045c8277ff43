package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * How a text sticker is drawn. Sizes are in dp (strokeWidth, shadowOffset), lineSpacing and
 * blurRadius in pixels, alpha 0..255 for the whole sticker. With hasImage the glyphs are filled with
 * the drawable imageRes instead of textColor.
 */
public class StickerStyle {
    public String text = "";
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.TRANSPARENT;
    public int strokeColor = Color.BLACK;
    public float strokeWidth;
    // The shadow is drawn 2 dp off; it shows once a colour is picked for it.
    public int shadowColor = Color.TRANSPARENT;
    public float shadowOffset = 2f;
    public float lineSpacing;
    public int alpha = 255;
    public boolean hasImage;
    public int imageRes;
    public boolean imagePerLine;
    public boolean blurEnabled;
    public float blurRadius = 4f;

    public Bitmap loadImage(Context context) {
        return imageRes == 0 ? null : BitmapFactory.decodeResource(context.getResources(), imageRes);
    }
}
