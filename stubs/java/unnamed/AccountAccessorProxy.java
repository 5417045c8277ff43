// Stand-in for a Google Play services internal (IAccountAccessor binder proxy) that TaskRunnable names (unnamed): plain.
package unnamed;

import android.os.IBinder;

public class AccountAccessorProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder, String descriptor, int kind) {
    }
}
