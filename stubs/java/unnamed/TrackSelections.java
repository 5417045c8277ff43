// Stand-in for ExoPlayer 2's trackselection.TrackSelectionArray under the name the app gives it (unnamed): plain.
package unnamed;

public class TrackSelections {
}
