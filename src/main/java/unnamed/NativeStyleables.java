package unnamed;

import video.watermaker.remover.logo.videowatermark.R;

/** The attributes NativeRenderView reads from its layout: 0 = display mode ("banner"), 1 = aspect ratio. */
public final class NativeStyleables {
    public static final int[] NativeRenderView = R.styleable.NativeRenderView;

    private NativeStyleables() {
    }
}
