// Stand-in for a Google Play services internal (IAccountAccessor) that TaskRunnable names (unnamed): plain.
package unnamed;

public interface AccountAccessor {
}
