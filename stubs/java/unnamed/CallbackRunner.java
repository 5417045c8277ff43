// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class CallbackRunner implements Runnable {
    public CallbackRunner(int kind, Object future, Object callback) {
    }

    @Override
    public void run() {
    }
}
