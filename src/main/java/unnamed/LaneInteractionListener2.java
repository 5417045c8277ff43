package unnamed;

/** What a timeline lane tells its screen about (see LaneInteractionListener). */
public interface LaneInteractionListener2 {
}
