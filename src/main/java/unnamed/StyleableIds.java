package unnamed;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The attributes the timelines read from their layouts: TimelineView 0 = seek mode, TrimView 0 =
 * show the range handles (default true).
 */
public final class StyleableIds {
    public static final int[] TimelineView = R.styleable.TimelineView;
    public static final int[] TrimView = R.styleable.TrimView;

    private StyleableIds() {
    }
}
