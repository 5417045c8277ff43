// Stand-in for a Play Billing internal (result consumer) that TaskRunnable names (unnamed): plain.
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {
    void accept(BillingResult result);
}
