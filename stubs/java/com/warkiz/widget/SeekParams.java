// Stand-in for IndicatorSeekBar (com.warkiz.widget.SeekParams): the values of one seek event.
package com.warkiz.widget;

public class SeekParams {
    public float progressFloat;
}
