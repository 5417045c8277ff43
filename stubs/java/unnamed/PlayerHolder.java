// Stand-in for an ExoPlayer internal (a player component holder) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class PlayerHolder {
    public Player opcode;

    public static class Player {
        public EventDispatcher eventDispatcher;
    }
}
