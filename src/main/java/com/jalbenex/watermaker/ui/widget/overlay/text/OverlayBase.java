package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.graphics.RectF;

import java.util.List;

import unnamed.OverlayItem;

/**
 * Base of the overlays drawn over the video (crop areas, image stickers): an OverlayItem with its
 * colour, the image box and the handle boxes turned with the image. A sticker takes its id from
 * pendingIds, the same free pool as OverlayItem.freeIds.
 */
public class OverlayBase extends OverlayItem {
    public static final List<Integer> pendingIds = OverlayItem.freeIds;

    public RectF imageRect;
    public RectF rotateHandleBase;
    public RectF deleteHandleBase;
    public boolean laidOut;

    public OverlayBase() {
    }

    public OverlayBase(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void onSizeChanged(float width, float height) {
    }

    public void onCleared() {
    }

    /** Scales and turns the image by a drag of its rotate handle by (dx, dy). */
    public void updateRotateAndScale(float dx, float dy) {
    }

    public void flipHorizontal() {
    }

    @Override
    public void scale(float dx, float dy) {
        updateRotateAndScale(dx, dy);
    }

    @Override
    public void flip() {
        flipHorizontal();
    }
}
