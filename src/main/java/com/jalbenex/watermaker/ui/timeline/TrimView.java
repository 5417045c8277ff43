/*
 * Draws a video trim timeline in milliseconds: a rounded strip of cached frame thumbnails, and in
 * seek mode also dimmed areas outside a selection bounded by two draggable handles, labelled time
 * ticks and a playhead cursor. The field scale maps milliseconds to pixels and is recomputed from
 * the width and duration by onMeasure, onSizeChanged and onDraw. layoutHandles turns selection
 * times into handle pixels, and ACTION_MOVE turns dragged handle pixels back into times. Drawing
 * asks the fetch listener for frames missing from frameCache and draws nothing until dataReady is
 * set and tickConfigs has an entry for tickConfigIndex.
 */
package com.jalbenex.watermaker.ui.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ui.VideoCutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.CursorHandle;
import unnamed.BarSeekCallback;
import unnamed.DimenUtils;
import unnamed.FrameCacheEntry;
import unnamed.FrameFetcher;
import unnamed.HandleSelectedHost;
import unnamed.OnBarSeekListener;
import unnamed.OnFetchFrameListener;
import unnamed.OnHandleSelectedListener;
import unnamed.StyleableIds;
import unnamed.TapGestureListener;
import unnamed.TickConfig;
import unnamed.TimeFormatter;

public class TrimView extends View {
    /**
     * Grid for thumbnail times: requested frame times are multiples of it, and drawFrameCache
     * draws nothing while it is zero or negative.
     */
    public int frameInterval;
    public long duration;
    /**
     * Pixels per millisecond; stays zero until measured, and getTimePreFrame and the screen-time
     * getters divide by it.
     */
    public float scale = 0f;
    /**
     * Playhead time in ms; in seek mode the cursor is drawn at currentTime * scale +
     * handlePadding.
     */
    public long currentTime;
    public final Paint bgPaint = new Paint();
    public final Paint dimPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint cursorPaint = new Paint();
    public final Paint cursorShadowPaint = new Paint();
    public final Paint tickPaint = new Paint();
    public final TextPaint textPaint = new TextPaint();
    public OnBarSeekListener barSeekListener;
    public final boolean drawCursor = true;
    /**
     * True gives a fixed-width track with handles; false gives a wider scrolling strip that
     * onSizeChanged shifts so currentTime sits at contentWidth / 2 of the parent.
     */
    public boolean seekMode;
    public final int viewHeight = DimenUtils.dpToPx(RemoverApp.instance, 88f);
    public final int handlePadding = DimenUtils.dpToPx(RemoverApp.instance, 4f);
    public final int handleHeight = DimenUtils.dpToPx(RemoverApp.instance, 48f);
    public final int topMargin = DimenUtils.dpToPx(RemoverApp.instance, 8f);
    /**
     * Bottom edge of the thumbnail strip, which spans from topMargin to topMargin + handleHeight.
     */
    public final int bottomY = topMargin + handleHeight;
    public final float cornerRadius = dpToPx(10f);
    public final float strokeWidth = dpToPx(2f);
    public final float cursorWidth = dpToPx(2f);
    public final float cursorOverhang = dpToPx(3f);
    public final float cursorDotRadius = dpToPx(4f);
    /**
     * Uses the app-wide display metrics rather than this view's context.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                RemoverApp.instance.getResources().getDisplayMetrics());
    }
    /**
     * Ticks start at 61dp and labels sit at 81dp, below the strip, which ends at 8dp + 48dp =
     * 56dp.
     */
    public final float tickTop = dpToPx(61f);
    public final float tickWidth = dpToPx(1.5f);
    public final float tickHeightSelected = dpToPx(6f);
    public final float tickHeight = dpToPx(3f);
    public final float labelY = dpToPx(81f);
    public final float labelGap = dpToPx(10f);
    /**
     * Read from styled attribute index 0, defaulting to true; when false, seek mode draws no
     * dimming, handles or ticks, and the cursor ends at bottomY.
     */
    public final boolean showHandles;
    public final ArrayList sizeChangeListeners;
    public final ArrayList layoutListeners;
    /**
     * Screen width minus 32dp, fixed in the constructor; it is the visible window width and the
     * extra width added in scrolling mode.
     */
    public final int contentWidth;
    public final GestureDetector gestureDetector;
    /**
     * onDraw draws nothing past super.onDraw until this is set.
     */
    public boolean dataReady;
    public boolean pendingCallbacks = false;
    /**
     * Minimum pixel gap between the selection edges: the pixel width of 500 ms, never below 12dp.
     * Example: a 1000px track and a 10000 ms duration give 1000 * 500 / 10000 = 50px. It returns
     * 12dp while the duration is unknown.
     */
    private float getMinSelectionWidth() {
        float minTime = 500f;
        if (duration <= 0) return minSelectionDp;
        return Math.max(minSelectionDp, (getWidth() - 2 * handlePadding) * minTime / duration);
    }

    /**
     * The selection spans from the left handle's left side to the right handle's right side, so
     * both handle bitmaps lie inside it.
     */
    private float getSelectionLeft() {
        return leftHandle.positionX;
    }

    private float getSelectionRight() {
        return rightHandle.positionX + rightHandle.width;
    }

    public final float minSelectionDp = dpToPx(12f);
    /**
     * draggingHandle holds the handle grabbed between ACTION_DOWN and ACTION_UP/CANCEL; while it
     * is set, the cursor is hidden.
     */
    public CursorHandle leftHandle, rightHandle, draggingHandle;
    /**
     * Horizontal distance from a selection edge that still counts as grabbing that handle.
     */
    public final int touchSlop = DimenUtils.dpToPx(RemoverApp.instance, 24f);

    /**
     * Draws a rounded bar centred on x; labelled ticks are taller and use a different colour.
     */
    public final void drawTick(Canvas canvas, float x, boolean large) {
        float h = large ? tickHeightSelected : tickHeight;
        float half = tickWidth / 2f;
        tickRect.set(x - half, tickTop, x + half, tickTop + h);
        int color = large ? 0x99ffffff : 0x3dffffff;
        tickPaint.setColor(color);
        canvas.drawRoundRect(tickRect, half, half, tickPaint);
    }

    public final RectF clipRect = new RectF();
    public final RectF selectionRect = new RectF();
    public final RectF tickRect = new RectF();
    /**
     * Reused on every draw, so onDraw allocates no path.
     */
    public final Path clipPath = new Path();

    /**
     * The x position is clamped to [left + cursorWidth, right - cursorWidth], so at currentTime 0
     * the line sits at padding + cursorWidth rather than on the strip edge. A double-width shadow
     * is drawn first and the white line over it. cursorPaint switches to STROKE for the line and
     * back to FILL for the top dot.
     */
    public final void drawCursor(Canvas canvas, float left, float right) {
        float x = currentTime * scale + handlePadding;
        x = Math.max(left + cursorWidth, Math.min(x, right - cursorWidth));
        float y1 = topMargin - cursorOverhang;
        // The cursor reaches below the strip only when handles are shown.
        float y2 = showHandles ? (bottomY + cursorOverhang) : bottomY;

        canvas.drawLine(x, y1, x, y2, cursorShadowPaint);
        cursorPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, y1, x, y2, cursorPaint);
        cursorPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y1, cursorDotRadius, cursorPaint);
    }

    /**
     * Distance is measured from the left handle's left edge or the right handle's right edge, that
     * is from the selection bounds, not from the handle centre.
     */
    public final boolean isTouchOnHandle(CursorHandle h, float x, boolean left) {
        float handleX = left ? h.positionX : h.positionX + h.width;
        return Math.abs(x - handleX) <= touchSlop;
    }

    private static final long MIN_SELECTION_MS = 500;

    /**
     * Scans milliseconds upward from leftTime to the first multiple of tickStepMs and falls back
     * to 0 if none is found; in seek mode leftTime is 0, so ticks start at 0. Ticks after
     * rightBoundTime are skipped, a tick is labelled when its time is a multiple of labelStep, and
     * the end label always shows rightBoundTime at the right edge.
     */
    public final void drawTimeTicks(Canvas canvas, int tickStepMs, long leftTime, long rightTime) {
        if (tickStepMs <= 0 || scale <= 0f) return;

        long firstTick = -1;
        for (long t = leftTime; t <= rightTime; t++) {
            if (t % tickStepMs == 0) {
                firstTick = t;
                break;
            }
        }
        if (firstTick < 0) firstTick = 0;

        TickConfig config = tickConfigs.get(tickConfigIndex);
        int labelStep = config.majorInterval;
        // Example: contentWidth 1000, padding 10, scale 0.1 and a 1000 ms step give 980 / 0.1 /
        // 1000 = 9, so the loop visits ten ticks.
        int visibleTickCount = (int) ((contentWidth - 2 * handlePadding) / scale / tickStepMs);
        float minX = handlePadding;
        float maxX = getWidth() - handlePadding;
        String rightText = TimeFormatter.format(rightBoundTime);
        // The end label is right-aligned to maxX; other labels must end at least labelGap before
        // it.
        float rightLabelLeftX = maxX - textPaint.measureText(rightText);

        float lastLeftX = -Float.MAX_VALUE;
        for (int i = 0; i <= visibleTickCount; i++) {
            long t = firstTick + i * (long) tickStepMs;
            if (t < 0 || t > rightBoundTime)
                continue;
            boolean showLabel = labelStep > 0 && t % labelStep == 0;
            float x = scale * (long) t + (seekMode ? minX
                    : (float) contentWidth /2);
            drawTick(canvas, x, showLabel);
            if (showLabel) {
                String label = TimeFormatter.format(t);
                float textWidth = textPaint.measureText(label);
                // The label is centred under its tick but pushed right so it never starts before
                // minX.
                float textLeftX = Math.max(minX, x - textWidth / 2);
                // Skip labels that would overlap the previous one or the end label.
                if (!(textLeftX < lastLeftX + labelGap) && !(textLeftX + textWidth + labelGap > rightLabelLeftX)) {
                    canvas.drawText(label, textLeftX, labelY, textPaint);
                    lastLeftX = textLeftX + textWidth;
                }
            }
        }
        // The closing tick is always the large kind, drawn at the right edge whatever the step.
        drawTick(canvas, maxX - tickWidth / 2f, true);
        canvas.drawText(rightText, rightLabelLeftX, labelY, textPaint);
    }

    public void setNotifyFetchFrameListener(OnFetchFrameListener l) {
        fetchFrameListener = l;
    }

    /**
     * Milliseconds covered by one thumbnail, truncated to int. Example: framePixelWidth 60 at
     * scale 0.1 gives 600 ms.
     */
    public int getTimePreFrame() {
        return (int) (framePixelWidth / scale);
    }

    /**
     * Each slot's time is rounded down to a multiple of aligned, which is timePreFrame rounded
     * down to a multiple of frameInterval but at least frameInterval. Example: timePreFrame 600
     * and frameInterval 250 give aligned 500, so the slot at 1200 ms uses key 500 * (1200 / 500) =
     * 1000. The loop runs two slots past lastFrame; those slots are fetched but never drawn.
     */
    public final void drawFrameCache(Canvas canvas, long leftTime, long rightTime) {
        int timePreFrame = getTimePreFrame();
        if (timePreFrame <= 0 || frameInterval <= 0) return;

        int aligned = Math.max((timePreFrame / frameInterval) * frameInterval, frameInterval);
        long firstFrame = leftTime / timePreFrame;
        long lastFrame = rightTime / timePreFrame;
        float startX = firstFrame * timePreFrame * scale + (float) contentWidth / 2;
        long frameCount = lastFrame - firstFrame;

        for (long i = 0; i <= frameCount + 2; i++) {
            long frameTime = aligned * ((firstFrame + i) * timePreFrame / aligned);
            // In seek mode slots start at handlePadding, because leftTime is 0; in scrolling mode
            // they start at startX.
            float drawX = seekMode
                    ? handlePadding + i * timePreFrame * scale
                    : startX + i * timePreFrame * scale;
            // In scrolling mode, slots left of contentWidth / 2 fall before time 0 and are
            // skipped; in seek mode, slots at negative x are skipped.
            boolean inCursorArea = !seekMode && drawX < (float) contentWidth / 2;
            boolean inTrimmedArea = seekMode && drawX < 0;
            if (inCursorArea || inTrimmedArea) continue;

            FrameCacheEntry entry = frameCache.get(frameTime);
            Bitmap bitmap = entry != null ? entry.bitmap : null;
            // A missing bitmap is requested again on every draw until it is cached. The listener
            // is cast to FrameFetcher, and any exception is caught in onDraw.
            if (bitmap != null) {
                if (i <= frameCount) {
                    canvas.drawBitmap(bitmap, drawX, topMargin, null);
                }
            } else if (fetchFrameListener != null) {
                ((FrameFetcher) fetchFrameListener).fetchFrame(frameTime);
            }
        }
    }

    /**
     * Keyed by frame time in ms; an entry with a null bitmap counts as missing.
     */
    public final HashMap<Long, FrameCacheEntry> frameCache = new HashMap<>();

    /**
     * Clamps both times to [0, duration] with end ≥ start, then enforces 500 ms by moving end
     * forward, or moving start back if there is no room. Example: duration 10000, start 9800, end
     * 9900 gives start 9400 and end 9900. The call is ignored while the duration is unknown, and
     * handles move only once the view has a width.
     */
    public final void setSelectionRange(long start, long end) {
        if (duration <= 0) return;
        start = Math.max(0, Math.min(start, duration));
        end = Math.max(start, Math.min(end, duration));
        if (end - start < MIN_SELECTION_MS) {
            if (start + MIN_SELECTION_MS <= duration) {
                end = start + MIN_SELECTION_MS;
            } else {
                start = Math.max(0, end - MIN_SELECTION_MS);
            }
        }
        selectionStartTime = start;
        selectionEndTime = end;
        if (getWidth() > 0 && leftHandle != null && rightHandle != null) {
            layoutHandles(getWidth());
        }
        invalidate();
    }

    /**
     * Maps times to pixels across the track between the paddings: the left handle's left edge goes
     * to the start and the right handle's right edge goes to the end. Example: width 1000, padding
     * 10, track 980, duration 10000, start 2500 puts the left handle at 10 + 0.25 * 980 = 255.
     */
    public final void layoutHandles(int width) {
        float trackWidth = Math.max(1f, width - 2f * handlePadding);
        leftHandle.trackWidth = (int) trackWidth;
        rightHandle.trackWidth = (int) trackWidth;
        // With no duration, the handles go to the two ends of the track.
        if (duration <= 0) {
            leftHandle.setPosition(handlePadding);
            rightHandle.setPosition(width - rightHandle.width - handlePadding);
            return;
        }
        float leftRatio = (float) selectionStartTime / duration;
        float rightRatio = (float) selectionEndTime / duration;
        leftHandle.setPosition(handlePadding + leftRatio * trackWidth);
        rightHandle.setPosition(handlePadding + rightRatio * trackWidth - rightHandle.width);
    }

    /**
     * The border is inset by half the stroke so it stays inside the selection; the handle bitmaps
     * are then drawn over it from the strip top.
     */
    public final void drawSelection(Canvas canvas) {
        float half = strokeWidth / 2f;
        float left = getSelectionLeft() + half;
        float top = topMargin;
        float right = getSelectionRight() - half;
        float bottom = bottomY - half;


        selectionRect.set(left, top + half, right, bottom);
        canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius, borderPaint);

        canvas.drawBitmap(leftHandle.bitmap, leftHandle.positionX, top, null);
        canvas.drawBitmap(rightHandle.bitmap, rightHandle.positionX, top, null);
    }

    public long selectionStartTime;
    public long selectionEndTime;
    public int tickConfigIndex;
    /**
     * Time printed by the end label and upper limit for ticks; it is set only from outside this
     * class.
     */
    public long rightBoundTime;

    public void setOnHandleSelectedListener(OnHandleSelectedListener l) {
        this.handleSelectedListener = l;
    }

    /**
     * Keyed by index; if there is no entry for tickConfigIndex, onDraw throws inside its try and
     * draws nothing after super.onDraw.
     */
    public final HashMap<Integer, TickConfig> tickConfigs = new HashMap<>();
    public OnHandleSelectedListener handleSelectedListener;
    public OnFetchFrameListener fetchFrameListener;

    /**
     * Paints are configured once here; label text is 10sp.
     */
    public TrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataReady = false;
        pendingCallbacks = false;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.TrimView);
        showHandles = ta.getBoolean(0, true);
        ta.recycle();
        sizeChangeListeners = new ArrayList<>();
        layoutListeners = new ArrayList<>();
        contentWidth = getContext().getResources().getDisplayMetrics().widthPixels -
                DimenUtils.dpToPx(getContext(), 32f);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0xff12161b);
        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(0xb2070910);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(0xff4a88ff);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorPaint.setStrokeWidth(cursorWidth);
        cursorPaint.setColor(0xFFFFFFFF);
        cursorShadowPaint.setAntiAlias(true);
        cursorShadowPaint.setStyle(Paint.Style.STROKE);
        cursorShadowPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorShadowPaint.setStrokeWidth(cursorWidth * 2);
        cursorShadowPaint.setColor(0x73000000);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                RemoverApp.instance.getResources().getDisplayMetrics()));
        textPaint.setColor(0xff8a929e);
        // Taps away from the handles are passed to this detector.
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this, 3));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int pixels = MeasureSpec.getSize(widthMeasureSpec);
        int width = getSuggestedMinimumWidth();

        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            width = seekMode ? contentWidth : contentWidth + pixels;
            // Provisional value; onDraw recomputes scale from the final width.
            scale = (float) pixels / duration;

            // Registered entries are not supported: any entry makes this throw.
            Iterator iterator = layoutListeners.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    getScreenLeftTimeInMillisecond();
                    getScreenRightTimeInMillisecond();
                    throw null;
                }
                throw new ClassCastException();
            }
        }

        // Re-lays the handles at the new width so they keep their times.
        if (seekMode && leftHandle != null && rightHandle != null) {
            layoutHandles(width);
        }

        setMeasuredDimension(width, viewHeight);

        if (pendingCallbacks && layoutListeners != null) {
            pendingCallbacks = false;
            Iterator iterator = layoutListeners.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    getScreenLeftTimeInMillisecond();
                    getScreenRightTimeInMillisecond();
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
    public void setOnBarSeekListener(OnBarSeekListener l) {
        barSeekListener = l;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!seekMode) {
            scale = (float) (getWidth() - contentWidth) / duration;
            int tx = (int) (0 - currentTime * scale);
            layout(tx, getTop(), getWidth() - (int) (currentTime * scale), getTop() + getHeight());

            // Registered entries are not supported: any entry makes this throw.
            Iterator iterator = sizeChangeListeners.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    getScreenLeftTimeInMillisecond();
                    getScreenRightTimeInMillisecond();
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        getWidth();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint dimPaint = this.dimPaint;
        float radius = cornerRadius;
        Path alphaRoundRect = this.clipPath;
        int bottom = bottomY;
        int top = topMargin;
        RectF clipRect = this.clipRect;
        super.onDraw(canvas);

        if (!dataReady) return;
        try {
            int tickStepMs = tickConfigs.get(tickConfigIndex).minorInterval;
            int padding = handlePadding;
            long leftTime, rightTime;

            if (seekMode) {
                scale = (float) (getWidth() - 2 * padding) / duration;
                leftTime = 0;
                rightTime = duration;
            } else {
                scale = (float) (getWidth() - contentWidth) / duration;
                float halfScreenTime = (float) contentWidth / scale / 2;
                float fullTime = (float) currentTime;
                rightTime = (long) (fullTime + halfScreenTime + tickStepMs);
                leftTime = (long) (fullTime - halfScreenTime - tickStepMs);
            }

            // Thumbnails and dimming are clipped to the rounded strip, while ticks and the cursor
            // are drawn after restore so they can extend above and below it.
            clipRect.set(padding, top, getWidth() - padding, bottom);
            alphaRoundRect.reset();
            alphaRoundRect.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
            canvas.drawRoundRect(clipRect, radius, radius, bgPaint);

            int saved = canvas.save();
            canvas.clipPath(alphaRoundRect);
            drawFrameCache(canvas, leftTime, rightTime);

            // Dims the track outside the selection on both sides.
            if (seekMode && showHandles) {
                canvas.drawRect(padding, top, getSelectionLeft(), bottom, dimPaint);
                canvas.drawRect(getSelectionRight(), top, getWidth() - padding, bottom, dimPaint);
                drawSelection(canvas);
            }
            canvas.restoreToCount(saved);

            if (seekMode) {
                if (showHandles) {
                    drawTimeTicks(canvas, tickStepMs, leftTime, rightTime);
                }
                if (drawCursor && draggingHandle == null) {
                    drawCursor(canvas, padding, getWidth() - padding);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (seekMode) {
            float x = event.getX();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (showHandles) {
                    boolean nearLeft = isTouchOnHandle(leftHandle, x, true);
                    boolean nearRight = isTouchOnHandle(rightHandle, x, false);

                    // When the handles are close enough that both are in reach, the nearer edge
                    // wins and a tie goes to the left handle.
                    if (nearLeft && nearRight) {
                        float distToLeft = Math.abs(x - leftHandle.positionX);
                        float distToRight = Math.abs(x - (rightHandle.positionX + rightHandle.width));
                        draggingHandle = distToLeft <= distToRight ? leftHandle : rightHandle;
                    } else if (nearLeft) {
                        draggingHandle = leftHandle;
                    } else if (nearRight) {
                        draggingHandle = rightHandle;
                    } else {
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }

                    // Records the finger x so that moves apply deltas and keep the grab offset,
                    // rather than jumping the handle to the finger.
                    draggingHandle.touchX = x;
                    invalidate();

                    // The listener must be a HandleSelectedHost whose activity is a
                    // VideoCutActivity; playback is paused and the activity records which handle
                    // is active.
                    if (handleSelectedListener != null) {
                        boolean isLeft = draggingHandle == leftHandle;
                        VideoCutActivity activity =
                                (VideoCutActivity) ((HandleSelectedHost) handleSelectedListener).activity;
                        activity.player.setPlaying(false);
                        activity.startHandleActive = isLeft;
                    }
                } else {
                    gestureDetector.onTouchEvent(event);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                if (draggingHandle != null) {
                    draggingHandle = null;
                    if (handleSelectedListener != null) {
                        VideoCutActivity activity =
                                (VideoCutActivity) ((HandleSelectedHost) handleSelectedListener).activity;
                        activity.binding.trimView.announceForAccessibility(
                                activity.binding.trimView.getContentDescription());
                    }
                } else {
                    gestureDetector.onTouchEvent(event);
                }
                // Every lift goes through performClick.
                super.performClick();
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (draggingHandle != null) {
                    float delta = x - draggingHandle.touchX;
                    float newPos = draggingHandle.positionX + delta;
                    float minGap = getMinSelectionWidth();

                    // The left handle stays between handlePadding and the right edge minus minGap;
                    // the right handle keeps its right edge between the left edge plus minGap and
                    // the width minus handlePadding.
                    if (draggingHandle == leftHandle) {
                        draggingHandle.setPosition(Math.max(handlePadding,
                                Math.min(newPos, rightHandle.positionX + rightHandle.width - minGap)));
                    } else {
                        float minRight = leftHandle.positionX + minGap - draggingHandle.width;
                        draggingHandle.setPosition(Math.max(minRight,
                                Math.min(newPos, getWidth() - draggingHandle.width - handlePadding)));
                    }

                    draggingHandle.touchX = x;

                    // Converts the edges back to times, the inverse of layoutHandles. Example: a
                    // left edge at 255 on a 980px track is (255 - 10) / 980 = 0.25, which is 2500
                    // ms of a 10000 ms duration.
                    float trackWidth = Math.max(1f, getWidth() - 2f * handlePadding);
                    float startRatio = (leftHandle.positionX - handlePadding) / trackWidth;
                    float endRatio = (rightHandle.positionX + rightHandle.width - handlePadding) / trackWidth;
                    selectionStartTime = Math.max(0, Math.min(duration, Math.round(startRatio * duration)));
                    selectionEndTime = Math.max(selectionStartTime, Math.min(duration, Math.round(endRatio * duration)));

                    // The new range is reported on every move; the listener must be a
                    // BarSeekCallback.
                    if (barSeekListener != null) {
                        ((BarSeekCallback) barSeekListener).onSeek(selectionStartTime, selectionEndTime);
                    }
                    invalidate();
                } else {
                    gestureDetector.onTouchEvent(event);
                }
            } else if (action == MotionEvent.ACTION_CANCEL && draggingHandle != null) {
                draggingHandle = null;
                if (handleSelectedListener != null) {
                    VideoCutActivity activity =
                            (VideoCutActivity) ((HandleSelectedHost) handleSelectedListener).activity;
                    activity.binding.trimView.announceForAccessibility(
                            activity.binding.trimView.getContentDescription());
                }
            }
        }
        return true;
    }

    /**
     * Only triggers a redraw; the scrolling offset set in onSizeChanged is not recomputed here.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    /**
     * Milliseconds spanned by the visible window at the current scale.
     */
    public long getScreenWidthTime() {
        return (long) (contentWidth / scale);
    }

    /**
     * Requests no layout, so the change takes effect at the next measure, size change or draw.
     */
    public void setSeekMode(boolean seekMode) {
        this.seekMode = seekMode;
    }

    /**
     * The window is centred on currentTime, half of contentWidth on each side.
     */
    public long getScreenLeftTimeInMillisecond() {
        return getCurrentTime() - (long) (contentWidth / 2f / scale);
    }

    public long getScreenRightTimeInMillisecond() {
        return getCurrentTime() + (long) (contentWidth / 2f / scale);
    }

    public long getMostRightTimeInMillisecond() {
        return rightBoundTime;
    }

    public long getMostLeftTimeInMillisecond() {
        return 0;
    }

    public TickConfig getCurTimeTickConfig() {
        return tickConfigs.get(getTickConfigIndex());
    }

    public void setTickConfigIndex(int i) {
        tickConfigIndex = i;
    }

    public int getTickConfigIndex() {
        return tickConfigIndex;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getSelectionStartTime() {
        return selectionStartTime;
    }

    public long getSelectionEndTime() {
        return selectionEndTime;
    }

    /**
     * Thumbnail width in pixels, set from outside this class; getTimePreFrame divides it by scale.
     */
    public int framePixelWidth;

}
