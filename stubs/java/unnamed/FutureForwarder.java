// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class FutureForwarder implements Runnable {
    public FutureForwarder(int kind, Object source, Object target) {
    }

    @Override
    public void run() {
    }
}
