// Stand-in for an ExoPlayer internal (component listener owner) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class PlayerWrapper {
    public VideoPlayer player;
}
