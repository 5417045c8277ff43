// Stand-in for a Vungle SDK internal (AdVideoView) that MultiModeAdapter names for its transform callback: plain.
package com.vungle.ads.internal.ui.view;

public class AdVideoView {
    public interface VideoTransformCallback {
        void onVideoTransformed(float scaleX, float scaleY);
    }
}
