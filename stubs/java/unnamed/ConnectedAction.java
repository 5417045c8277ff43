// Stand-in for a Google Mobile Ads internal that ServiceConnectionHandler's LMD branch posts (unnamed): the
// "service connected" action. Plain, does nothing.
package unnamed;

public class ConnectedAction implements Runnable {
    public ConnectedAction(int kind, Object connection, Object binder) {
    }

    @Override
    public void run() {
    }
}
