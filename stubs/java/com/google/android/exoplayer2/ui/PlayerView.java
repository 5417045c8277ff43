// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ui.PlayerView): a FrameLayout holding the player and a black
// video surface fitted to the video's aspect ratio; children from the layout sit on top of it, fitted alike. It shows no picture.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.Player;
import unnamed.VideoListener;
import unnamed.VideoPlayer;

public class PlayerView extends FrameLayout {
    private final View surfaceView;
    private Player player;
    private int videoWidth;
    private int videoHeight;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new View(context);
        surfaceView.setBackgroundColor(Color.BLACK);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (player instanceof VideoPlayer) {
            ((VideoPlayer) player).addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float ratio) {
                    videoWidth = width;
                    videoHeight = height;
                    requestLayout();
                }
            });
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Fit the video's aspect ratio inside the view, centred.
            float scale = Math.min(width / (float) videoWidth, height / (float) videoHeight);
            int surfaceWidth = Math.round(videoWidth * scale);
            int surfaceHeight = Math.round(videoHeight * scale);
            int x = (width - surfaceWidth) / 2;
            int y = (height - surfaceHeight) / 2;
            // The surface and the layout's children (the content frame's overlays) cover the picture alone.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY));
                getChildAt(i).layout(x, y, x + surfaceWidth, y + surfaceHeight);
            }
        }
    }
}
