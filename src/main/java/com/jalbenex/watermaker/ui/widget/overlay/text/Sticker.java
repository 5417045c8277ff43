package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.graphics.RectF;

import unnamed.OverlayItem;

/**
 * Base of the text sticker: the box the bitmap fills (dstRect) and the rotate and delete handle boxes
 * as turned with the sticker, which are the boxes touches are tested against.
 */
public abstract class Sticker extends OverlayItem {
    public RectF dstRect;
    public RectF rotateIconRect;
    public RectF deleteIconRect;

    /** Scales and turns the sticker by a drag of its rotate handle by (dx, dy). */
    public abstract void rotateAndScale(float dx, float dy);

    @Override
    public void scale(float dx, float dy) {
        rotateAndScale(dx, dy);
    }
}
