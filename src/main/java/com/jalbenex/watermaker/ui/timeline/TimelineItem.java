/*
 * Holds one timeline entry's title, layer and timing as plain mutable fields that are read and
 * written only through getters and setters; the three times start at 0.
 */
package com.jalbenex.watermaker.ui.timeline;

public class TimelineItem {
    private int startTime = 0;
    private int endTime = 0;
    /**
     * Duration is kept separately from startTime and endTime, and setting either end does not
     * change it, so callers keep the three consistent.
     */
    private int duration = 0;
    private String title;
    private int layer;

    public void setTitle(String str) {
        this.title = str;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setDuration(int i) {
        this.duration = i;
    }

    public int getLayer() {
        return this.layer;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEndTime(int i) {
        this.endTime = i;
    }

    public void setLayer(int i) {
        this.layer = i;
    }

    public void setStartTime(int i) {
        this.startTime = i;
    }

    public int getDuration() {
        return this.duration;
    }

    public void reserved(int i) {
    }
}
