// Stand-in for an ExoPlayer internal (ExoPlayerImpl.ComponentListener) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class ComponentListener {
    public Object owner;
}
