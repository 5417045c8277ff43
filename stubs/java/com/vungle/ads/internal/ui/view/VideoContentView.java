// Stand-in for a Vungle SDK internal (VideoContentView) that MultiModeAdapter names: plain, does nothing.
package com.vungle.ads.internal.ui.view;

public class VideoContentView {
    public static void i1iL1ILlll1lL(VideoContentView view, float scaleX, float scaleY) {
    }
}
