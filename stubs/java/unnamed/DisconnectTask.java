// Stand-in for an ad SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class DisconnectTask implements Runnable {
    public DisconnectTask(int kind, Object owner, Object view) {
    }

    @Override
    public void run() {
    }
}
