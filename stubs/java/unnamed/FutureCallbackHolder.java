// Stand-in for a Play Billing internal (future callback of the license-tester override) that TaskRunnable names (unnamed): plain.
package unnamed;

public class FutureCallbackHolder {
    public int kind;
    public Object payload;
    public Object context;
    public Object fallback;

    public void onFailure(Throwable error) {
    }
}
