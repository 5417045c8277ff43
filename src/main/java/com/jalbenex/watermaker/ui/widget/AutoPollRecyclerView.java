/*
 * Scrolls a RecyclerView by a fixed step on a repeating posted task until stopped, pausing while a
 * finger is down and resuming when it lifts. Two flags share the state: polling means a chain of
 * ticks is running, and pollAllowed means the caller wants scrolling. The task checks both flags
 * on every tick.
 */
package com.jalbenex.watermaker.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that scrolls itself by a fixed step at a fixed interval
 */
public class AutoPollRecyclerView extends RecyclerView {


    private int scrollOffset = 0;


    /**
     * Delay in milliseconds between ticks after the first; the first tick always waits 16 ms.
     */
    private long followTime = 16;

    /**
     * Pixels scrolled per tick on each axis; with the defaults that is 2 px every 16 ms, about 125
     * px per second.
     */
    private int scrollStep = 2;

    private boolean polling;

    private boolean pollAllowed;

    PollRunnable pollRunnable = new PollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopPolling() {
        polling = false;
        pollAllowed = false;
        removeCallbacks(pollRunnable);
    }

    public void startPolling() {
        // Stopping first removes any pending tick, so only one chain runs.
        if (polling) {
            stopPolling();
        }
        pollAllowed = true;
        polling = true;
        postDelayed(pollRunnable, 16L);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down pauses scrolling, and up, cancel or outside resumes it.
                // pollAllowed is cleared only by stopPolling, so a release after stopPolling
                // does not restart scrolling.
                if (polling) {
                    polling = false;
                    removeCallbacks(pollRunnable);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                if (pollAllowed) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(e);
    }




    /**
     * Takes effect on the next tick.
     */
    public void setAutoFollTime(long followTime) {
        this.followTime = followTime;
    }


    public void setScrollNum(int scrollStep) {
        this.scrollStep = scrollStep;
    }

    private class PollRunnable implements Runnable {

        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // The chain ends once the view is gone, polling is paused or stopped, or the view is
            // detached; nothing reposts until startPolling is called.
            if (view != null && view.polling && view.pollAllowed && view.isAttachedToWindow()) {
                // RecyclerView ignores the axis its layout manager cannot scroll, so the same step
                // works in either orientation.
                view.scrollBy(scrollStep, scrollStep);
                view.postDelayed(view.pollRunnable, followTime);
            }
        }
    }
}
