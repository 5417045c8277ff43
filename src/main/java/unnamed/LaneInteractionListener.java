package unnamed;

/**
 * Joins the lanes of the remover's timeline to the screen (owner): a lane reaches the screen through
 * it when an area's times are dragged or a lane is tapped.
 */
public final class LaneInteractionListener implements LaneInteractionListener2 {
    public final Object owner;
    public final int kind;

    public LaneInteractionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
