// Stand-in for a Google Play services internal (IAccountAccessor stub) that TaskRunnable names (unnamed): plain.
package unnamed;

public class AccountAccessorStub {
    public static int payload;
}
