/*
 * A horizontal video timeline that draws frame thumbnails, time ticks, item bars and a playhead,
 * in one of two modes. In scrolling mode the view is one screen width wider than the time span and
 * slides by changing its layout left edge, so that currentTime always sits under the screen
 * center. In seek mode the whole duration fits the view width, and two CursorHandle bitmaps mark a
 * range that is reported through BarSeekCallback. Thumbnails are requested through
 * FrameFetchListener and read back from frameCache, keyed by time. setSeekMode must come before
 * setupTimeline, and setupTimeline must run before drawing or touch, because it builds
 * tickConfigs, frameStep and the handles that onDraw, onMeasure and onTouchEvent read.
 */
package com.jalbenex.watermaker.ui.timeline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.Vector;

import unnamed.CursorUpdateListener;
import unnamed.TapGestureListener;
import unnamed.TimelineItemListener;
import unnamed.OnBarSeekListener;
import unnamed.FrameFetchListener;
import unnamed.BarSeekCallback;
import unnamed.ScaleGestureCallback;
import unnamed.DisplayUtils;
import unnamed.TimelineItem;
import unnamed.StyleableIds;
import unnamed.TextItem;
import unnamed.CursorHandle;
import unnamed.StickerSelectionListener;
import unnamed.LongEvaluator;
import unnamed.FrameCacheEntry;
import unnamed.StickerItem2;
import unnamed.TickConfig;
import unnamed.TimelineRangeListener;

import video.watermaker.remover.logo.videowatermark.R;

public class TimelineView extends View implements StickerSelectionListener {

    /**
     * Shared by the ticks, the handle outline and the playhead; each use sets its own color, style
     * and stroke width before it draws.
     */
    public final Paint tickPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final TextPaint textPaint = new TextPaint();

    public final int tickWidth = DisplayUtils.dp(RemoverApp.instance, 3.0F);
    public final int bottomPadding = DisplayUtils.dp(RemoverApp.instance, 3.0F);
    /**
     * Top y of the thumbnails and handles. The tick code also uses it as the gap between the tick
     * row and the bottom of the view, and the item bars start from it.
     */
    public final int handleTopY;
    public final int majorTickWidth = DisplayUtils.dp(RemoverApp.instance, 3.0F);
    public final int labelOffset;
    public final int minorTickBottom = DisplayUtils.dp(RemoverApp.instance, 3.0F);

    /**
     * Width in pixels of one thumbnail slot; getTimePreFrame divides it by scale to get the
     * milliseconds one thumbnail covers.
     */
    public int pixelsPerFrame;
    /**
     * Millisecond step that thumbnail times are rounded down to, so the same keys are requested
     * and looked up; set in setupTimeline, with a fallback to duration when it truncates to 0.
     */
    public int frameStep;
    /**
     * Display width in pixels, read once; scrolling mode pads the view by this amount so that both
     * ends of the time span can reach the screen center.
     */
    public final int screenWidth;

    /**
     * setupTimeline sets duration and mostRightTimeInMillisecond to the same value; currentTime is in
     * milliseconds and is the time under the screen center, or under the playhead in seek mode.
     */
    public long duration, currentTime, mostRightTimeInMillisecond;
    public final int viewHeight;
    public boolean seekMode;
    /**
     * Key into tickConfigs; updateTickConfig sets it to 1 when several configs exist and to 0
     * otherwise.
     */
    public int tickConfigIndex;
    public float touchStartX;
    public boolean middleCursorVisible = true;

    public final ScaleGestureDetector scaleDetector;
    /**
     * Pixels per millisecond. updateTickConfig, onMeasure, onDraw, prefetchFrames and
     * relayoutForScale each recompute it from the current width, so the latest caller wins.
     */
    public float scale = 0.0F;
    /**
     * 0 when idle, TOUCH_MODE_DRAG after a first finger goes down, TOUCH_MODE_COLLAPSE once a
     * second finger goes down, which stops moves from scrolling until the next ACTION_DOWN.
     */
    public int touchMode = 0;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_COLLAPSE = 2;

    public OnBarSeekListener barSeekListener;
    /**
     * pressedHandle is non-null only from an ACTION_DOWN on a handle until the matching ACTION_UP.
     */
    public CursorHandle pressedHandle, startHandle, endHandle;

    /**
     * Each track gets onItemResized or onItemMoved with the screen's left and right times and
     * currentTime whenever the visible window moves.
     */
    public final ArrayList<TimelineItemListener> timelineTracks;
    /**
     * Each listener gets onZoomChanged on every measure with a bounded width spec, and onSeek once
     * after needsMeasureNotify is set.
     */
    public final ArrayList<TimelineRangeListener> zoomListeners;

    public ValueAnimator cursorAnimator;

    // State var
    public boolean needsInitialLayout = true;
    /**
     * One-shot flag; onMeasure clears it after sending onSeek to every zoom listener.
     */
    public boolean needsMeasureNotify = false;

    // Sub views
    public StickerTimelineView stickerTimelineView;
    public TextDrawLayout textDrawLayout;
    public TimeLinePanel timelinePanel;

    public final GestureDetector gestureDetector;
    /**
     * Keys 0 to 4 in scrolling mode and only key 0 in seek mode; each entry holds tick intervals,
     * the maxTime that fits one screen, a label format and a view width.
     */
    public final HashMap<Integer, TickConfig> tickConfigs = new HashMap<>();
    /**
     * Keyed by thumbnail time in milliseconds, rounded as in onDraw; this class only reads entries
     * and draws the ones whose bitmap is set.
     */
    public final HashMap<Long, FrameCacheEntry> frameCache = new HashMap<>();
    /**
     * One rectangle reused for every tick oval; it is cleared at the start of each draw.
     */
    public final RectF tickRect = new RectF();

    public FrameFetchListener frameFetchListener;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int textSize = DisplayUtils.dp(RemoverApp.instance, 7.0F);
        handleTopY = DisplayUtils.dp(RemoverApp.instance, 8.0F);
        labelOffset = DisplayUtils.dp(RemoverApp.instance, 3.0F);
        viewHeight = DisplayUtils.dp(RemoverApp.instance, 78.0F);
        // The attribute read here is not stored, and the array is recycled at once.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TimelineView);
        a.getBoolean(0, false);
        a.recycle();

        timelineTracks = new ArrayList<>();
        zoomListeners = new ArrayList<>();
        screenWidth = RemoverApp.instance.getResources().getDisplayMetrics().widthPixels;
        DisplayUtils.init(RemoverApp.instance);

        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#7E8794"));
        tickPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dp(getContext(), 1.2f));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#884A88FF"));

        // Fed only in scrolling mode, where a pinch in progress suppresses drag scrolling.
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureCallback(this));
        // Fed only in seek mode, before handle dragging is checked.
        gestureDetector = new GestureDetector(getContext(),
                new TapGestureListener(this, 2));
    }

    /**
     * Moves only the playhead and thumbnail window on redraw; unlike scrollByTime, it leaves
     * the view's layout offset where it is.
     */
    public void setCurrentTime(long timeMs) {
        currentTime = timeMs;
        invalidate();
        prefetchFrames();
    }

    /**
     * Plays the cursor from timeMs to the end at real-time speed, because the animation length
     * equals the remaining milliseconds: timeMs 2000 with duration 10000 runs for 8000 ms. Any
     * running animation is cancelled first, so an out-of-range timeMs just stops playback. Each
     * animated value goes to CursorUpdateListener.
     */
    public void setCurrentTimeSmoothly(long timeMs) {
        if (cursorAnimator != null && cursorAnimator.isRunning()) {
            cursorAnimator.cancel();
        }
        if (timeMs >= 0 && timeMs < duration) {
            cursorAnimator = ValueAnimator.ofObject(new LongEvaluator(), timeMs, duration);
            cursorAnimator.setDuration(duration - timeMs);
            cursorAnimator.setInterpolator(new LinearInterpolator());
            cursorAnimator.addUpdateListener(new CursorUpdateListener(this, 5));
            cursorAnimator.start();
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getMostLeftTimeInMillisecond() {
        return 0L;
    }

    public long getMostRightTimeInMillisecond() {
        return mostRightTimeInMillisecond;
    }

    public long getScreenLeftTimeInMillisecond() {
        // Subtracts half a screen converted to milliseconds: with screenWidth 1080 and scale 0.1
        // px/ms, 540 / 0.1 = 5400 ms, so currentTime 10000 gives 4600.
        return getCurrentTime() - (long) ((screenWidth / 2F) / scale);
    }

    public long getScreenRightTimeInMillisecond() {
        return getCurrentTime() + (long) ((screenWidth / 2F) / scale);
    }

    /**
     * Milliseconds that span one full screen at the current scale.
     */
    public long getScreenWidthTime() {
        return (long) (screenWidth / scale);
    }

    public void setMiddleCursorVisible(boolean visible) {
        middleCursorVisible = visible;
        invalidate();
    }

    /**
     * Switches the panel to item editing, and hides the middle cursor while the item track is
     * shown; stickerTimelineView and timelinePanel must already have been set through their
     * setters.
     */
    @Override
    public final void showStickerItem(TimelineItem item) {
        stickerTimelineView.setStickerItem(item);
        stickerTimelineView.setVisibility(VISIBLE);
        timelinePanel.setDrawIndicator(true);
        middleCursorVisible = false;
        invalidate();
    }

    @Override
    public final void hideStickerItem(TimelineItem item) {
        stickerTimelineView.setStickerItem(null);
        stickerTimelineView.setVisibility(INVISIBLE);
        timelinePanel.setDrawIndicator(false);
        middleCursorVisible = true;
        invalidate();
    }

    /**
     * Takes the same path as showStickerItem, with the same sticker track view.
     */
    @Override
    public final void showTextItem(TimelineItem item) {
        stickerTimelineView.setStickerItem(item);
        stickerTimelineView.setVisibility(VISIBLE);
        timelinePanel.setDrawIndicator(true);
        middleCursorVisible = false;
        invalidate();
    }

    @Override
    public final void hideTextItem(TimelineItem item) {
        stickerTimelineView.setStickerItem(null);
        stickerTimelineView.setVisibility(INVISIBLE);
        timelinePanel.setDrawIndicator(false);
        middleCursorVisible = true;
        invalidate();
        // Same with sticker
    }

    public final FrameCacheEntry getFrameCacheEntry(long time) {
        return frameCache.get(time);
    }

    /**
     * Resets the timeline for a clip whose length is mostRightTimeMs. It builds the tick configs
     * for the current mode, derives frameStep, applies a config through updateTickConfig, creates
     * both handles and, in seek mode, requests every thumbnail up front. It reads seekMode, so
     * setSeekMode must come first.
     */
    public final void setupTimeline(final int pixelsPerFrame, final long mostRightTimeMs) {
        mostRightTimeInMillisecond = mostRightTimeMs;
        currentTime = 0;
        this.pixelsPerFrame = pixelsPerFrame;
        duration = mostRightTimeInMillisecond;
        tickConfigs.clear();

        if (seekMode) {
            TickConfig config = new TickConfig();
            // In seek mode the ticks scale with the clip: three major and fifteen minor intervals,
            // and a width of the screen minus 20dp.
            config.majorInterval = (int) (duration / 3);
            config.minorInterval = (int) (duration / 15);
            config.maxTime = (int) duration;
            config.format = "mm:ss";
            config.width = screenWidth - DisplayUtils.dp(getContext(), 20.0F);
            tickConfigs.put(0, config);
        } else {
            TickConfig config1 = new TickConfig();
            config1.majorInterval = 1200;
            config1.minorInterval = 400;
            config1.maxTime = 4800;
            config1.format = "mm:ss.SS";
            // Each scrolling config makes maxTime milliseconds fill one screen: with duration 9600
            // and screenWidth 1080, config1 is 1080 * 9600 / 4800 = 2160 px wide.
            config1.width = (int) ((float) screenWidth * duration / config1.maxTime);
            tickConfigs.put(0, config1);

            TickConfig config2 = new TickConfig();
            config2.majorInterval = 3000;
            config2.minorInterval = 1000;
            config2.maxTime = 14400;
            config2.format = "mm:ss";
            config2.width = (int) ((float) screenWidth * duration / config2.maxTime);
            tickConfigs.put(1, config2);

            TickConfig config3 = new TickConfig();
            config3.majorInterval = 9000;
            config3.minorInterval = 3000;
            config3.maxTime = 38400;
            config3.format = "mm:ss";
            config3.width = (int) ((float) screenWidth * duration / config3.maxTime);
            tickConfigs.put(2, config3);

            TickConfig config4 = new TickConfig();
            config4.majorInterval = 18000;
            config4.minorInterval = 6000;
            config4.maxTime = 54000;
            config4.format = "mm:ss";
            config4.width = (int) ((float) screenWidth * duration / config4.maxTime);
            tickConfigs.put(3, config4);

            TickConfig config5 = new TickConfig();
            config5.majorInterval = 36000;
            config5.minorInterval = 12000;
            config5.maxTime = 144000;
            config5.format = "mm:ss";
            config5.width = (int) ((float) screenWidth * duration / config5.maxTime);
            tickConfigs.put(4, config5);
        }

        // Milliseconds one thumbnail covers at config 0's zoom: pixelsPerFrame 100, maxTime 4800
        // and screenWidth 1080 give 444.
        frameStep = (int) (pixelsPerFrame * tickConfigs.get(0).maxTime * 1f / screenWidth);
        if (frameStep <= 0) {
            frameStep = (int) duration;
        }

        // Needs the view to already have layout params, because updateTickConfig writes the config
        // width into them.
        updateTickConfig();

        final int width = DisplayUtils.dp(getContext(), 42.0F);
        // Both handles are 42dp wide and use the same drawable; index 0 becomes the start handle
        // and index 1 the end handle.
        final Vector<CursorHandle> handles = CursorHandle.create(getResources(), width, R.drawable.ic_drag, R.drawable.ic_drag);
        startHandle = handles.get(0);
        endHandle = handles.get(1);

        long fromFrame = 0;
        if (seekMode) {
            long toFrame = (long) (duration);
            // Depends on the scale set by updateTickConfig just above.
            int stepTime = getTimePreFrame();
            // Rounds down to a multiple of frameStep, but never below it: a frame time of 1000
            // with frameStep 444 gives 888.
            stepTime = Math.max(stepTime / frameStep * frameStep, frameStep);
            for (long i = fromFrame; i <= toFrame; i += stepTime) {
                if (frameFetchListener != null)
                    frameFetchListener.onFrameFetch(i);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int mMajorTickWidth = majorTickWidth;
        Paint textPaint = this.textPaint;
        int mTickWidth = tickWidth;
        int mBottomPadding = bottomPadding;
        Paint fillPaint = this.fillPaint;
        HashMap<Integer, TickConfig> mTickConfigs = tickConfigs;
        Paint strokePaint = this.strokePaint;

        super.onDraw(canvas);

        if (needsInitialLayout) {
            needsInitialLayout = false;
            updateTickConfig();
            return;
        }

        // Any exception is printed and the rest of that frame is not drawn.
        try {
            tickRect.setEmpty();

            final int interval = mTickConfigs.get(tickConfigIndex).minorInterval;
            long startTick, endTick;
            // Frame thumbnails are clipped at this x
            float rightEdge;
            if (seekMode) {
                scale = getWidth() / (float) duration;
                startTick = 0;
                endTick = duration;
                rightEdge = getWidth();
            } else {
                // The view is measured as content width plus screenWidth, so only width minus
                // screenWidth maps to the duration. The tick window is the visible screen plus one
                // minor interval on each side.
                scale = (getWidth() - screenWidth) / (float) duration;
                startTick = (long) (getCurrentTime() - (screenWidth / (float) scale / 2) - interval);
                endTick = (long) (getCurrentTime() + (screenWidth / (float) scale / 2) + interval);

                // X of the end of the clip; thumbnails are clipped here so that none are drawn
                // past the end.
                rightEdge = scale * duration + (screenWidth / 2f);
            }
            int frameTime = getTimePreFrame();
            int stepTime = Math.max(frameTime / frameStep * frameStep, frameStep);
            // Slot indices of the window's edges; firstFrameX is the x of the first slot, offset
            // by the half-screen pad.
            long fromFrame = startTick / frameTime;
            long toFrame = endTick / frameTime;
            float firstFrameX = screenWidth / 2f + scale * (fromFrame * frameTime);

            long frameCount = toFrame - fromFrame;
            // Two slots beyond the window are included so that their thumbnails are fetched ahead,
            // but only slots up to frameCount are drawn.
            long numFrames = frameCount + 2;

            for (long i = 0; i <= numFrames; i++) {
                // Snaps the slot time down to a multiple of stepTime so it matches the keys used
                // elsewhere: with frameTime 1000 and stepTime 888, slot 3 gives 888 * (3000 / 888)
                // = 2664.
                long targetTime = stepTime * ((fromFrame + i) * frameTime / stepTime);
                float xx;
                if (seekMode)
                    xx = scale * (i * frameTime);
                else
                    xx = i * frameTime * scale + firstFrameX;
                // Skips slots before the start of the timeline.
                if (seekMode) {
                    if (xx < 0)
                        continue;
                } else {
                    if (xx < screenWidth / 2f)
                        continue;
                }

                FrameCacheEntry entry = frameCache.get(targetTime);
                // A missing thumbnail is only requested; it is drawn on a later onDraw once the
                // cache holds its bitmap.
                if (entry == null || entry.bitmap == null) {
                    if (frameFetchListener != null) {
                        frameFetchListener.onFrameFetch(targetTime);
                    }
                } else {
                    if (i <= frameCount) {
                        float validWidth = xx + entry.bitmap.getWidth();
                        float entryX = xx;
                        // A bitmap that fits before rightEdge is drawn whole. Otherwise its left
                        // part is drawn, up to the edge: at x 900 with rightEdge 1000, only the
                        // first 100 source pixels are drawn.
                        if (validWidth < rightEdge) {
                            canvas.drawBitmap(entry.bitmap, entryX, handleTopY, null);
                        } else {
                            if (entryX < rightEdge) {
                                Rect newDest = new Rect((int) entryX,
                                        handleTopY,
                                        (int) rightEdge,
                                        handleTopY + entry.bitmap.getHeight());
                                Rect newSrc = new Rect(0, 0, (int) (rightEdge - entryX), entry.bitmap.getHeight());
                                canvas.drawBitmap(entry.bitmap, newSrc, newDest, null);
                            }
                        }
                    }
                }
            }

            // Moves startTick up to the first multiple of the minor interval: 1250 with interval
            // 400 becomes 1600. If none lies within endTick it becomes -1, which is then clamped
            // to 0.
            while (true) {
                if (startTick <= endTick) {
                    if (startTick % interval == 0) break;
                    startTick = startTick + 1;
                } else {
                    startTick = -1;
                    break;
                }
            }

            if (startTick < 0) startTick = 0;

            // Seek mode draws both handles, joins them with top and bottom lines, shades the areas
            // outside the range with fillPaint, and draws a white playhead at currentTime that
            // reaches 8 px beyond the handles.
            if (seekMode) {
                tickPaint.setColor(Color.parseColor("#4A88FF"));
                tickPaint.setStyle(Paint.Style.STROKE);
                tickPaint.setStrokeWidth(8);
                canvas.drawBitmap(startHandle.bitmap, startHandle.x, handleTopY, null);


                int handleBarWidth = startHandle.bitmap.getWidth();
                int handleBarHeight = startHandle.bitmap.getHeight();
                canvas.drawBitmap(endHandle.bitmap, endHandle.x, handleTopY, null);


                canvas.drawLine(startHandle.x, handleTopY, endHandle.x + handleBarWidth, handleTopY, tickPaint);
                canvas.drawLine(startHandle.x, handleTopY + handleBarHeight, endHandle.x + handleBarWidth, handleTopY + handleBarHeight, tickPaint);
                //Create a rectangle shape drawable mask that side shade
                canvas.drawRect(0, handleTopY, startHandle.x, handleTopY + startHandle.bitmap.getHeight(), fillPaint);
                canvas.drawRect(endHandle.x + handleBarWidth, handleTopY, getWidth(), handleTopY + handleBarHeight, fillPaint);

                tickPaint.setColor(Color.WHITE);
                tickPaint.setStyle(Paint.Style.STROKE);
                tickPaint.setStrokeWidth(8);
                final float time = currentTime * scale;
                canvas.drawLine(time, handleTopY - (8), time, handleTopY + handleBarHeight + (8), tickPaint);

            } else {
                // Ticks in one screen width; the loop adds 12 more, and skips ticks below 0 or
                // past the clip end.
                final int tickCount = (int) (screenWidth / scale / interval);
                final int tickHeight = handleTopY;
                float textY = getHeight() - mBottomPadding - labelOffset - tickHeight;
                for (int i = 0; i <= tickCount + 12; i++) {
                    long tick = i * interval + startTick;
                    if (tick < 0 || tick > mostRightTimeInMillisecond) {
                        continue;
                    }
                    // Ticks on a major interval get a wider oval and a label that formats the
                    // tick's milliseconds with the config's pattern, so 65000 under "mm:ss" reads
                    // "01:05".
                    if (tick % mTickConfigs.get(Integer.valueOf(tickConfigIndex)).majorInterval == 0) {
                        tickPaint.setColor(Color.parseColor("#838383"));
                        tickPaint.setStyle(Paint.Style.FILL);
                        float startX;
                        if (seekMode) {
                            startX = scale * tick;
                        } else {
                            startX = scale * tick + screenWidth / 2f;
                        }
                        final float halfWidth = mMajorTickWidth / 2f;
                        tickRect.set(startX - halfWidth, getHeight() - mBottomPadding - tickHeight, halfWidth + startX, getHeight() - tickHeight);
                        canvas.drawOval(tickRect, tickPaint);
                        final SimpleDateFormat format = new SimpleDateFormat(mTickConfigs.get(Integer.valueOf(tickConfigIndex)).format);
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        final String t = format.format(tick);
                        canvas.drawText(t, startX - textPaint.measureText(t) / 2f, textY, textPaint);
                    } else if (tick % interval == 0) {
                        tickPaint.setColor(Color.parseColor("#838383"));
                        tickPaint.setStyle(Paint.Style.FILL);
                        float startX;
                        if (seekMode) {
                            startX = scale * tick;
                        } else {
                            startX = scale * tick + screenWidth / 2f;
                        }
                        final float halfWidth = mTickWidth / 2f;
                        tickRect.set(startX - halfWidth, getHeight() - minorTickBottom - tickHeight, halfWidth + startX, getHeight() - tickHeight);
                        canvas.drawOval(tickRect, tickPaint);
                    }
                }
                // Each sticker, then each text item, gets a line from its start to its end time in
                // its own color. The lines stack downward two stroke widths apart, in bank order.
                if (textDrawLayout != null) {
                    float lineHeight = tickHeight + (strokePaint.getStrokeWidth() * 2);
                    LinkedHashMap<Integer, StickerItem2> stickerBank = textDrawLayout.getStickerBank();
                    for (Integer layerID : stickerBank.keySet()) {
                        TimelineItem sticker = stickerBank.get(layerID);
                        float stickerStart = scale * sticker.startTime + screenWidth / 2f;
                        float stickerEnd = scale * sticker.endTime + screenWidth / 2f;
                        strokePaint.setColor(sticker.color);
                        canvas.drawLine(stickerStart, lineHeight, stickerEnd, lineHeight, strokePaint);
                        lineHeight += strokePaint.getStrokeWidth() * 2;
                    }
                    LinkedHashMap<Integer, TextItem> textBank = textDrawLayout.getTextBank();
                    for (Integer layerID : textBank.keySet()) {
                        TimelineItem textItem = textBank.get(layerID);
                        float textStart = scale * textItem.startTime + screenWidth / 2f;
                        float textEnd = scale * textItem.endTime + screenWidth / 2f;
                        strokePaint.setColor(textItem.color);
                        canvas.drawLine(textStart, lineHeight, textEnd, lineHeight, strokePaint);
                        lineHeight += strokePaint.getStrokeWidth() * 2;
                    }
                }
                if (middleCursorVisible) {
                    tickPaint.setColor(Color.parseColor("#4A88FF"));
                    tickPaint.setStyle(Paint.Style.STROKE);
                    tickPaint.setStrokeWidth(8);
                    // Time plus the half-screen pad; because the view is shifted left by
                    // currentTime * scale, this line lands at the screen center.
                    final float time = currentTime * scale + screenWidth / 2f;
                    canvas.drawLine(time, 0, time, getHeight() - tickHeight, tickPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new width changes the scale, so the view's offset and the tracks' windows are
        // recomputed.
        relayoutForScale();
        getWidth();
    }

    /**
     * Recomputes scale from the current width as (width - screenWidth) / duration, the same as
     * scrolling-mode onDraw.
     */
    public final void prefetchFrames() {
        try {
            int tempWidth = getWidth();
            scale = (tempWidth - screenWidth) / (float) duration;
            float screenWidthTime = screenWidth / scale;
            float start = screenWidthTime / 2.0f + currentTime;
            long startTime = (long) start;
            long endTime = (long) (screenWidthTime / 3.0f + start);

            int stepTime = getTimePreFrame();
            stepTime = Math.max(stepTime / frameStep * frameStep, frameStep);

            if (frameFetchListener != null) {
                long fromFrame = startTime / stepTime;
                long toFrame = endTime / stepTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts the view left by currentTime * scale, so that currentTime lands at the screen center:
     * currentTime 3000 at 0.2 px/ms gives left -600. Tracks are then told with false, marking the
     * change as not coming from a drag. Seek mode does not scroll, so it returns at once.
     */
    public final void relayoutForScale() {
        if (seekMode) return;
        scale = (getWidth() - screenWidth) / (float) duration;

        int l = (int) (0 - (getCurrentTime()) * scale);
        int t = getTop();
        int r = getWidth() - (int) (getCurrentTime() * scale);
        layout(l, t, r, getTop() + getHeight());
        for (TimelineItemListener l2 : timelineTracks) {
            l2.onItemResized(false, getScreenLeftTimeInMillisecond(),
                    getScreenRightTimeInMillisecond(), getCurrentTime());
        }
    }

    /**
     * Moves the current time by {@code delta} and notifies every track except {@code source}.
     */
    public final void scrollByTime(StickerTimelineView source, long delta) {
        // Uses the last computed scale rather than recomputing it, then moves the view exactly as
        // relayoutForScale does.
        currentTime += delta;
        int l = (int) (0 - currentTime * scale);
        int t = getTop();
        int r = getWidth() - (int) (currentTime * scale);
        layout(l, t, r, getTop() + getHeight());
        for (TimelineItemListener listener : timelineTracks) {
            if (source != listener) {
                listener.onItemResized(false, getScreenLeftTimeInMillisecond(),
                        getScreenRightTimeInMillisecond(), currentTime);
            }
        }
        invalidate();
        prefetchFrames();
    }

    public void setTimelinePanel(TimeLinePanel timelinePanel) {
        this.timelinePanel = timelinePanel;
    }

    /**
     * Picks config 1 when scrolling configs exist and 0 in seek mode, then resizes the view to
     * that config's width. The scale set here divides by the full width; later scrolling-mode code
     * subtracts the screenWidth pad that onMeasure adds.
     */
    public final void updateTickConfig() {
        setTickConfigIndex(tickConfigs.size() <= 1 ? 0 : 1);
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = tickConfigs.get(tickConfigIndex).width;
        setLayoutParams(lp);
        scale = getCurTimeTickConfig().width / (float) duration;
    }

    public int getTickConfigIndex() {
        return tickConfigIndex;
    }

    public TickConfig getCurTimeTickConfig() {
        return tickConfigs.get(getTickConfigIndex());
    }

    /**
     * Truncated milliseconds per thumbnail slot: 100 px at 0.1 px/ms gives 1000.
     */
    public int getTimePreFrame() {
        return (int) (pixelsPerFrame / scale);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (seekMode) {
            gestureDetector.onTouchEvent(event);
            final float x = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start handle is tested first, so it wins when the two overlap.
                    if (startHandle.contains(x)) {
                        pressedHandle = startHandle;
                    } else if (endHandle.contains(x)) {
                        pressedHandle = endHandle;
                    }

                    if (pressedHandle != null) {
                        pressedHandle.touchX = x;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressedHandle != null) {
                        pressedHandle = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pressedHandle != null) {
                        // dx is measured from the last x where the handle moved freely; in the
                        // clamped branches touchX is kept, so a held clamp accumulates the offset.
                        final float dx = x - pressedHandle.touchX;
                        final float tempX = pressedHandle.x + dx;
                        if (pressedHandle == startHandle) {
                            // The start handle stays at least one handle width left of the end
                            // handle, and never goes left of 0.
                            if (tempX + pressedHandle.handleWidth >= endHandle.x) {
                                pressedHandle.setX(endHandle.x - pressedHandle.handleWidth);
                            } else if (tempX <= 0) {
                                pressedHandle.setX(0);
                            } else {
                                // push the other
                                pushOtherHandle(pressedHandle, endHandle, dx, true);
                                pressedHandle.setX(pressedHandle.x + dx);
                                pressedHandle.touchX = x;
                            }
                        } else {
                            // The end handle stays right of the start handle and never goes past
                            // the view width minus one handle width.
                            if (tempX <= startHandle.x + startHandle.handleWidth) {
                                pressedHandle.setX(startHandle.x + pressedHandle.handleWidth);
                            } else if (tempX >= getWidth() - pressedHandle.handleWidth) {
                                pressedHandle.setX(getWidth() - pressedHandle.handleWidth);
                            } else {
                                // push the other
                                pushOtherHandle(startHandle, pressedHandle, dx, false);
                                pressedHandle.setX(pressedHandle.x + dx);
                                pressedHandle.touchX = x;
                            }
                        }

                        if (barSeekListener != null) {
                            // Each handle's ratio times duration gives its time: a ratio of 0.25
                            // with duration 8000 gives 2000 ms.
                            final long left = (long) (startHandle.ratio * duration);
                            final long right = (long) (endHandle.ratio * duration);
                            ((BarSeekCallback) barSeekListener).onBarSeekChanged(left, right);
                        }

                        invalidate();
                        return true;
                    }

                    break;
            }
        } else {
            scaleDetector.onTouchEvent(event);
            // While a pinch is in progress, drag handling is skipped for that event.
            if (!scaleDetector.isInProgress()) {
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchMode = TOUCH_MODE_DRAG;
                        touchStartX = event.getRawX();
                        event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == TOUCH_MODE_DRAG) {
                            int offsetRight = (int) (event.getRawX() - touchStartX);

                            event.getRawY();
                            if (offsetRight != 0) {
                                final int t = getTop();
                                // The view moves by twice the finger delta. The left edge is
                                // clamped to at most 0, which puts time 0 at the center, and the
                                // right edge to at least screenWidth, which puts the end at the
                                // center. With width 3240 and screen 1080, left stays in -2160..0.
                                int l = getLeft() + offsetRight * 2;
                                int r = getWidth() + l;
                                if (l >= 0) {
                                    l = 0;
                                    r = getWidth();
                                }
                                if (r < screenWidth) {
                                    l = (screenWidth - getWidth());
                                    r = screenWidth;
                                }
                                layout(l, t, r, t + getHeight());
                                invalidate();
                                touchStartX = event.getRawX();
                                event.getRawY();

                                int w = getWidth() - screenWidth;
                                // Maps the offset back to time: left -1080 with 2160 px of content
                                // and duration 9600 gives 4800. The product is done in long
                                // arithmetic because duration is a long.
                                currentTime = (0 - l) * duration / w;
                                for (TimelineItemListener mListener2 : timelineTracks) {
                                    // true marks this as a user drag, unlike the false sent by
                                    // relayoutForScale and scrollByTime.
                                    mListener2.onItemResized(true, getScreenLeftTimeInMillisecond(), getScreenRightTimeInMillisecond(), getCurrentTime());
                                }
                                prefetchFrames();
                            }
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger turns off drag mode for the rest of the gesture.
                        touchMode = TOUCH_MODE_COLLAPSE;
                        break;
                    case MotionEvent.ACTION_UP:
                        // When a drag ends, time is recomputed from the final left edge, and
                        // tracks get onItemMoved instead of onItemResized.
                        if (touchMode == TOUCH_MODE_DRAG) {
                            int l = -getLeft();
                            int r = getWidth() - screenWidth;
                            currentTime = (long) (l * duration / r);

                            for (TimelineItemListener listener : timelineTracks) {
                                listener.onItemMoved(getScreenLeftTimeInMillisecond(), getScreenRightTimeInMillisecond(), getCurrentTime());
                            }
                            prefetchFrames();
                        }

                        touchMode = 0;
                        break;
                }
            }
        }
        return true;
    }

    public final void pushOtherHandle(CursorHandle pressedHandle, CursorHandle otherHandle, float dx, boolean pushRight) {
        if (pushRight) {
            if (dx < 0) {
                final float otherPresent = otherHandle.x - (pressedHandle.x + dx);
                if (otherPresent > getWidth() - pressedHandle.handleWidth) {
                    otherHandle.setX(pressedHandle.x + dx + getWidth() - pressedHandle.handleWidth);
                }
            }
        } else {
            if (dx > 0) {
                final float otherPresent = otherHandle.x + dx - pressedHandle.x;
                if (otherPresent > getWidth() - pressedHandle.handleWidth) {
                    pressedHandle.setX(otherHandle.x + dx - getWidth() - pressedHandle.handleWidth);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int desiredWidth = getSuggestedMinimumWidth();
        if (widthMode == MeasureSpec.EXACTLY ||
                widthMode == MeasureSpec.AT_MOST) {
            if (seekMode) {
                desiredWidth = widthSize;

            } else {
                desiredWidth = widthSize + screenWidth;
            }
            scale = (float) widthSize / duration;
            for (TimelineRangeListener r : zoomListeners) {
                r.onZoomChanged(getScreenLeftTimeInMillisecond(),
                        getScreenRightTimeInMillisecond(), currentTime,
                        scale);

            }
        }
        // Every measure puts the handles back at the two ends of the view, so a relayout resets
        // any selected range.
        if (seekMode) {
            if (startHandle != null) {
                startHandle.setX(0);
                startHandle.width = desiredWidth;
            }
            if (endHandle != null) {
                endHandle.setX(desiredWidth - endHandle.handleWidth);
                endHandle.width = desiredWidth;
            }
        }
        setMeasuredDimension(desiredWidth, viewHeight);

        if (needsMeasureNotify) {
            if (zoomListeners != null) {
                needsMeasureNotify = false;
                for (TimelineRangeListener r : zoomListeners) {
                    getScreenLeftTimeInMillisecond();
                    getScreenRightTimeInMillisecond();
                    r.onSeek(currentTime);
                }
            }

        }

    }

    /**
     * Mean width of two configs, for example 2160 and 720 give 1440; both keys must be present in
     * tickConfigs.
     */
    public final float averageTickWidth(int i, int i2) {
        Integer idx1 = i;
        Integer idx2 = i2;
        return (tickConfigs.get(idx1).width + tickConfigs.get(idx2).width) / 2.0f;
    }

    public void setNotifyFetchFrameListener(FrameFetchListener listener) {
        frameFetchListener = listener;
    }

    public void setOnBarSeekListener(OnBarSeekListener listener) {
        barSeekListener = listener;
    }

    /**
     * Has no effect on a timeline that is already built until setupTimeline runs again, since
     * setupTimeline and onMeasure read the flag.
     */
    public void setSeekMode(boolean b) {
        seekMode = b;
    }

    public void setStickerTimelineView(StickerTimelineView stickerTimelineView) {
        this.stickerTimelineView = stickerTimelineView;
    }

    public void setTextDrawLayout(TextDrawLayout textDrawLayout) {
        this.textDrawLayout = textDrawLayout;
    }

    public void setTickConfigIndex(int tickConfigIndex) {
        this.tickConfigIndex = tickConfigIndex;
    }

}
