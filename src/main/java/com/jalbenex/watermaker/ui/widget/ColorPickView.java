/*
 * Draws a row of equal circles, one per color, spread evenly across the width, and reports the
 * color of a tapped circle to a listener. Drawing and tap hit-testing use the same layout formula,
 * so a change to one must be mirrored in the other. The selection is stored as an index into the
 * colors array and is marked by a ring drawn in that color. With the no-color option, an extra
 * gray circle with an icon comes first and stands for transparent.
 */
package com.jalbenex.watermaker.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DimenUtils;
import unnamed.GestureHelper;

import video.watermaker.remover.logo.videowatermark.R;

public class ColorPickView extends View implements GestureDetector.OnGestureListener {

    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Space between a circle's edge and its selection ring.
     */
    private int selectionGap;

    private GestureHelper gestureDetector;
    private Rect hitRect;

    private int[] colors;

    /**
     * -1 means nothing is selected, so no ring is drawn.
     */
    private int selectedIndex;

    private int strokeWidth;
    private int circleRadius;

    private Rect tempRect;
    private Rect bounds;
    private Bitmap noColorBitmap;
    private boolean showNoColor;


    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }


    private void initView(AttributeSet attrs, int defStyle) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Sizes are converted from dp so they scale with screen density.
        strokeWidth = DimenUtils.dpToPx(getContext(), 2.5f);
        strokePaint.setStrokeWidth(strokeWidth);

        circleRadius = DimenUtils.dpToPx(getContext(), 12);

        selectionGap = DimenUtils.dpToPx(getContext(), 1);

        selectedIndex = -1;

        gestureDetector = new GestureHelper(getContext(), this);

        hitRect = new Rect();
        setClickable(true);


        colors = new int[]
                {Color.parseColor("#FFFFFF"), Color.parseColor("#212121"), Color.parseColor("#FE873D"), Color.parseColor("#FEEA3D"), Color.parseColor("#84FE3D"), Color.parseColor("#3D8EFE"), Color.parseColor("#903DFE"), Color.parseColor("#E03DFE"), Color.parseColor("#FE3D6A")};

        noColorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_color);
        tempRect = new Rect();
        bounds = new Rect();
    }


    public void setShowNoColor(boolean show) {
        showNoColor = show;
        // selectedIndex is not reset here, so after switching it points at whatever color now sits
        // at that position.
        if(show){
            colors = new int[]
                    {Color.TRANSPARENT,Color.parseColor("#FFFFFF"), Color.parseColor("#212121"), Color.parseColor("#FE873D"), Color.parseColor("#FEEA3D"), Color.parseColor("#84FE3D"), Color.parseColor("#3D8EFE"), Color.parseColor("#903DFE"), Color.parseColor("#E03DFE"), Color.parseColor("#FE3D6A")};
        }else{
            colors = new int[]
                    {Color.parseColor("#FFFFFF"), Color.parseColor("#212121"), Color.parseColor("#FE873D"), Color.parseColor("#FEEA3D"), Color.parseColor("#84FE3D"), Color.parseColor("#3D8EFE"), Color.parseColor("#903DFE"), Color.parseColor("#E03DFE"), Color.parseColor("#FE3D6A")};
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width left after all circles is split into colors.length + 1 equal gaps: one before,
        // between and after the circles. For example, with width 300 px, radius 12 px and 9
        // colors, 84 px is left and each gap is 84 / 10 = 8 px, because integer division drops the
        // rest.
        int paddingH = getWidth() - circleRadius * 2 * colors.length;
        // two side's paddings
        int paddingSmall = paddingH / (colors.length + 1);

        // Top edge of the circles, which centers them vertically.
        float centerY = (getHeight() - circleRadius * 2) / 2.0f;

        for (int i = 0; i < colors.length; i++) {
            fillPaint.setColor(colors[i]);
            // i + 1 gaps and i circles lie left of circle i; in the example, circle 1 spans 40 to
            // 64.
            int x = paddingSmall * (i + 1) + i * circleRadius * 2;
            int x2 = circleRadius * (i + 1) * 2 + paddingSmall * (i + 1);

            if (i == 0 || (showNoColor && i==1) ) {
                fillPaint.setShadowLayer(5.0f, 2.0f, 2.0f,Color.GRAY); //解决背景为白色时颜色不明显的问题
            }else{
                fillPaint.setShadowLayer(0.0f, 0.0f, 0.0f,Color.TRANSPARENT);
            }

            if(showNoColor && i == 0){
                // The transparent entry is drawn gray with the icon, and it never gets a selection
                // ring even when selected.
                fillPaint.setColor(Color.GRAY);
                canvas.drawOval(x, centerY, x2, centerY + circleRadius * 2,
                        fillPaint);

                //禁止方向的图标
                canvas.drawBitmap(noColorBitmap,x+(circleRadius*2-noColorBitmap.getWidth())/2,(circleRadius*2-noColorBitmap.getHeight())/2 + centerY,fillPaint);
            }else{
                canvas.drawOval(x, centerY, x2, centerY + circleRadius * 2,
                        fillPaint);

                if (i == selectedIndex) {
                    strokePaint.setColor(colors[i]);
                    // The ring's radius reaches past the circle by the stroke width plus the gap.
                    canvas.drawCircle(x + circleRadius, centerY + circleRadius,
                            circleRadius + strokeWidth + selectionGap,
                            strokePaint);
                }
            }
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = ((int) e.getX());
        int y = ((int) e.getY());

        int paddingH = getWidth() - circleRadius * 2 * colors.length;
        // two side's padding
        int paddingSmall = paddingH / (colors.length + 1);

        // This is an integer version of the draw offset, so it can differ from the drawn position
        // by a fraction of a pixel.
        int centerY = (int) (getHeight() - circleRadius * 2f) / 2;

        for (int i = 0; i < colors.length; i++) {
            int x1 = paddingSmall * (i + 1) + i * circleRadius * 2;
            int y1 = centerY;
            int x2 = circleRadius * (i + 1) * 2 + paddingSmall * (i + 1);
            int y2 = centerY + circleRadius * 2;

            // The box grows by the same stroke width and gap as the ring, so taps on the ring area
            // count. The first circle whose box holds the point wins, and a tap outside every box
            // changes nothing.
            hitRect.set(x1 - strokeWidth - selectionGap, y1 - strokeWidth
                    - selectionGap, x2 + strokeWidth + selectionGap, y2
                    + strokeWidth + selectionGap);


            if (hitRect.contains(x, y)) {
                selectedIndex = i;
                invalidate();
                if(colorSelectListener != null){
                    // For the no-color circle this reports Color.TRANSPARENT.
                    colorSelectListener.onClickSelected(colors[i]);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go only to the gesture helper, which is built with this view as its listener,
        // and its result is returned.
        return gestureDetector.handleTouch(event);
    }

    private OnColorSelectListener colorSelectListener;


    public void setColorSelectListener(OnColorSelectListener listener){
        colorSelectListener = listener;
    }


    public void setCurColor(int curColor){
        // The first matching entry is selected; a color not in the array leaves the current
        // selection unchanged.
        for(int i=0;i<colors.length;i++){
            if(colors[i] == curColor){
                selectedIndex = i;
                invalidate();
                break;
            }
        }
    }


    // notified with the tapped color
    public interface OnColorSelectListener{
        void onClickSelected(int color);
    }

}
