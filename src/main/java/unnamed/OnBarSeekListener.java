package unnamed;

/**
 * Hears a timeline's range handles (TimelineView in seek mode, TrimView); the views call it through
 * BarSeekCallback, which carries the start and end in ms.
 */
public interface OnBarSeekListener {
}
