// Stand-in for ExoPlayer 2's Player under another name the app gives it (unnamed): the same interface.
package unnamed;

public interface PlayerHandle extends Player {
}
