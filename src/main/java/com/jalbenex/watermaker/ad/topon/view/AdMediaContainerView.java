/*
 * A FrameLayout whose height is derived from its measured width and aspectRatio, and whose
 * children are then measured against both sizes as exact. The incoming height constraint plays no
 * part. setAspectRatio does not request a layout, so a new ratio takes effect at the next measure
 * pass.
 */
package com.jalbenex.watermaker.ad.topon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdMediaContainerView extends FrameLayout {

    private float aspectRatio = 1.778f;

    public AdMediaContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // calculate new height when width is measured;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // Trace: a width of 1080 with the default ratio 1.778 gives 607.4, which the cast
        // truncates to 607.
        int height = (int) (width / aspectRatio);
        int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
