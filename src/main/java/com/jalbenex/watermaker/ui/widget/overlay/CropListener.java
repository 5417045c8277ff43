package com.jalbenex.watermaker.ui.widget.overlay;

/** Registered with CropOverlayOptions to hear about the crop overlay (see CropStateListener). */
public interface CropListener {
}
