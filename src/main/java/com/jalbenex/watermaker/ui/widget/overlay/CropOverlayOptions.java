/*
 * Holds the drawing settings for a crop overlay (colours, stroke widths, minimum size, corner
 * length, overlay alpha, aspect ratio) together with a list of crop listeners. Every setter except
 * the listener methods returns the same instance, so calls can be chained. createDefault reads
 * most values from resources and fixes the rest. It then installs a CropStateListener that is
 * built with the options object itself. setCallback keeps the callback and the listener list in
 * step: the current callback is always one of the listeners.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.AspectRatio;

import video.watermaker.remover.logo.videowatermark.R;

public class CropOverlayOptions {

    /**
     * Kept in insertion order; addListener does not check for duplicates, so one listener can
     * appear twice, and removeListener drops only its first occurrence.
     */
    private List<CropListener> listeners = new ArrayList<>();

    private boolean fixAspectRatio;

    /**
     * No range check is made here; createDefault stores 0.8f.
     */
    private float overlayAlpha;


    private CropStateListener callback;
    private AspectRatio aspectRatio;
    private int gridColor;
    private int borderColor;
    private int accentColor;
    private int overlayColor;

    /**
     * Widths, the minimum size and the corner length are set by createDefault from dimension
     * resources read through ResourceResolver.
     */
    private int borderStrokeWidth;
    private int cornerStrokeWidth;
    private int gridStrokeWidth;

    private int minWidth;
    private int minHeight;
    private int cornerLength;

    public CropOverlayOptions setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public CropOverlayOptions setGridColor(int gridColor) {
        this.gridColor = gridColor;
        return this;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public CropOverlayOptions setGridStrokeWidth(int gridStrokeWidth) {
        this.gridStrokeWidth = gridStrokeWidth;
        return this;
    }

    // The flag is not stored.
    public CropOverlayOptions setAnimate(boolean animate) {
        return this;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void removeListener(CropListener cropListener) {
        listeners.remove(cropListener);
    }

    public int getGridColor() {
        return gridColor;
    }

    public CropOverlayOptions setBorderStrokeWidth(int borderStrokeWidth) {
        this.borderStrokeWidth = borderStrokeWidth;
        return this;
    }

    public CropOverlayOptions setOverlayAlpha(float overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
        return this;
    }

    public int getCornerLength() {
        return cornerLength;
    }

    public CropOverlayOptions setCornerStrokeWidth(int cornerStrokeWidth) {
        this.cornerStrokeWidth = cornerStrokeWidth;
        return this;
    }

    public CropOverlayOptions setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public CropOverlayOptions setCornerLength(int cornerLength) {
        this.cornerLength = cornerLength;
        return this;
    }

    public CropOverlayOptions setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public CropOverlayOptions setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public CropOverlayOptions setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public CropOverlayOptions setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    /**
     * A null listener is silently ignored rather than stored, so the list never holds null.
     */
    public void addListener(CropListener listener) {
        if (listener != null) {
            listeners.add(listener);

        }
    }

    public int getGridStrokeWidth() {
        return gridStrokeWidth;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    /**
     * The old callback is removed before the new one is stored and added. For example,
     * setCallback(a) then setCallback(b) takes the list from [a] to [] to [b]. Passing null
     * removes the old callback and stores null, and addListener skips it.
     */
    public CropOverlayOptions setCallback(CropStateListener callback) {
        if (this.callback != null) {
            removeListener(this.callback);
        }
        this.callback = callback;
        addListener(callback);
        return this;
    }

    public float getOverlayAlpha() {
        return overlayAlpha;
    }

    public CropStateListener getCallback() {
        return callback;
    }

    public int getCornerStrokeWidth() {
        return cornerStrokeWidth;
    }

    public int getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public CropOverlayOptions setFixAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        return this;
    }


    public int getMinWidth() {
        return minWidth;
    }

    /**
     * Each call builds a new, independent options object with its own listener list and a fresh
     * CropStateListener.
     */
    public static CropOverlayOptions createDefault(Context context) {
        ResourceResolver resources = new ResourceResolver(context);

        CropOverlayOptions options = new CropOverlayOptions();
        options.setBorderColor(resources.getColor(R.color.crop_border_color));
        options.setAccentColor(resources.getColor(R.color.accent));
        options.setGridColor(resources.getColor(R.color.crop_grid_color));
        options.setOverlayColor(resources.getColor(R.color.crop_overlay_color));
        options.setBorderStrokeWidth(resources.getDimension(R.dimen.crop_border_stroke_width));
        options.setCornerStrokeWidth(resources.getDimension(R.dimen.crop_corner_stroke_width));
        options.setOverlayAlpha(0.8f);
        options.setGridStrokeWidth(resources.getDimension(R.dimen.crop_grid_stroke_width));
        options.setMinWidth(resources.getDimension(R.dimen.crop_min_width));
        options.setMinHeight(resources.getDimension(R.dimen.crop_min_height));
        options.setCornerLength(resources.getDimension(R.dimen.crop_corner_length));
        // The 2:1 ratio is stored while fixAspectRatio is set to false, so both values travel
        // together to whatever reads these options.
        options.setAspectRatio(new AspectRatio(2, 1));
        options.setFixAspectRatio(false);
        options.setAnimate(true);
        // This call comes last, so the listener receives the options only after every other field
        // is filled in; setCallback also registers it as a listener.
        options.setCallback(new CropStateListener(options));


        return options;
    }
}
