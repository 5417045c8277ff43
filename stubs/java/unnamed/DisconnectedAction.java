// Stand-in for a Google Mobile Ads internal that ServiceConnectionHandler's LMD branch posts (unnamed): the
// "service disconnected" action. Plain, does nothing.
package unnamed;

public class DisconnectedAction implements Runnable {
    public DisconnectedAction(Object connection, int kind) {
    }

    @Override
    public void run() {
    }
}
