/*
 * Time maps to pixels through one scale. Each thumbnail is a square as tall as the view and spans
 * one step of duration / frameCount milliseconds. Frames are cached under the exact time of their
 * slot, and onDraw asks the fetch listener for any visible slot that has no entry. Following
 * playback runs on the clock: onDraw recomputes the time from when following began and keeps
 * redrawing until the end of the range, and a touch stops following. Dragging converts pixels back
 * into milliseconds and reports the result to the progress and scroll listeners.
 */
package com.jalbenex.watermaker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

import unnamed.FetchFrameListener;
import unnamed.FrameCacheEntry;
import unnamed.ProgressListener;
import unnamed.ScrollListener;

/**
 * A strip of video thumbnails under a fixed centre cursor (the cover screen's timeline). Dragging scrolls
 * the strip, which picks the time under the cursor; while the video plays the strip follows it.
 */
public class FrameTimelineView extends View {
    /**
     * Keyed by slot time startTime + i * step. An entry added under any other time is never drawn.
     */
    private final HashMap<Long, FrameCacheEntry> frames = new HashMap<>();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint();
    private final Rect dst = new Rect();
    private long startTime;
    private long duration;
    private int frameCount;
    private long currentTime;
    private float lastX;
    // Following playback: the time and clock at which following began; -1 when not following.
    private long followFrom = -1;
    private long followClock;
    private ProgressListener progressListener;
    private ScrollListener scrollListener;
    private FetchFrameListener fetchFrameListener;

    public FrameTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(4f);
        emptyPaint.setColor(0xFF2A2F3A);
    }

    public void setVideoRange(long start, long end, int startFrame, int frameCount) {
        startTime = start;
        duration = Math.max(0, end - start);
        // frameCount is at least 1, so step() never divides by zero. An end before the start gives
        // a zero duration, and the time resets to the start.
        this.frameCount = Math.max(1, frameCount);
        currentTime = start;
        invalidate();
    }

    public void setOnProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setNotifyFetchFrameListener(FetchFrameListener listener) {
        fetchFrameListener = listener;
    }

    public FrameCacheEntry getFrame(long time) {
        return frames.get(time);
    }

    public void addFrame(FrameCacheEntry entry) {
        frames.put(entry.time, entry);
    }

    public void release() {
        followFrom = -1;
        frames.clear();
    }

    // A time >= 0 starts following playback from there; -1 stops.
    public void setCurrentTimeSmoothly(long time) {
        if (time < 0) {
            followFrom = -1;
        } else {
            // Both the start time and the clock are recorded so onDraw can add the elapsed uptime
            // to the start time.
            followFrom = time;
            followClock = SystemClock.uptimeMillis();
            currentTime = clamp(time);
        }
        invalidate();
    }

    private long step() {
        // Integer division with a floor of 1 ms. For example, 10000 ms over 10 frames gives 1000
        // ms per thumbnail.
        return Math.max(1, duration / frameCount);
    }

    private int thumbSize() {
        return Math.max(1, getHeight());
    }

    private long clamp(long time) {
        return Math.max(startTime, Math.min(startTime + duration, time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (followFrom >= 0) {
            // Following from 2000 ms, begun at uptime 10000, a draw at 10500 shows 2500 ms.
            // Redraws continue until the time reaches the end of the range, where it stays
            // clamped.
            currentTime = clamp(followFrom + SystemClock.uptimeMillis() - followClock);
            notifyProgress(false);
            if (currentTime < startTime + duration) {
                postInvalidateOnAnimation();
            }
        }
        int size = thumbSize();
        long step = step();
        // The cursor sits in the middle; thumbnail i starts (time_i - currentTime) pixels-worth right of it.
        float pxPerMs = size / (float) step;
        // Take a height of 100 and a step of 1000 (0.1 px/ms), a width of 400, and 2500 ms in.
        // Then originX = 200 - 250 = -50, so thumbnail 2 spans 150..250 and the cursor at 200
        // falls halfway through it, at 2500 ms.
        float originX = getWidth() / 2f - (currentTime - startTime) * pxPerMs;
        for (int i = 0; i < frameCount; i++) {
            int left = Math.round(originX + i * size);
            // Thumbnails entirely off screen are neither drawn nor fetched.
            if (left + size < 0 || left > getWidth()) {
                continue;
            }
            long time = startTime + i * step;
            dst.set(left, 0, left + size, size);
            FrameCacheEntry entry = frames.get(time);
            if (entry != null && entry.bitmap != null) {
                canvas.drawBitmap(entry.bitmap, null, dst, null);
            } else {
                canvas.drawRect(dst, emptyPaint);
                // A missing entry is requested again on every draw until one is added. An entry
                // with a null bitmap stays an empty square and is not requested again.
                if (entry == null && fetchFrameListener != null) {
                    fetchFrameListener.onFetchFrame(time);
                }
            }
        }
        float middle = getWidth() / 2f;
        canvas.drawLine(middle, 0, middle, getHeight(), cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long step = step();
        float msPerPx = step / (float) thumbSize();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops following playback and anchors the drag. Returning true keeps the
                // rest of the gesture coming to this view.
                followFrom = -1;
                lastX = event.getX();
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(frameIndex(), position(), currentTime);
                }
                if (fetchFrameListener != null) {
                    fetchFrameListener.onPreFetch(startTime, startTime + duration, step);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left advances time. At 10 ms per px, a 30 px drag to the left
                // adds 300 ms, clamped to the range.
                currentTime = clamp(currentTime + Math.round((lastX - event.getX()) * msPerPx));
                lastX = event.getX();
                notifyProgress(true);
                if (scrollListener != null) {
                    scrollListener.onScroll(frameIndex(), position(), currentTime,
                            duration == 0 ? 0f : (currentTime - startTime) / (float) duration);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onScrollStop(frameIndex(), position(), currentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyProgress(boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChanged(frameIndex(), position(), currentTime, fromUser);
        }
    }

    private long frameIndex() {
        // For example, 2500 ms in with a 1000 ms step gives frame 2.
        return (currentTime - startTime) / step();
    }

    // The strip's scroll position in px.
    private long position() {
        // Uses the same scale as drawing: 2500 ms at 0.1 px/ms is 250 px.
        return Math.round((currentTime - startTime) * thumbSize() / (double) step());
    }
}
