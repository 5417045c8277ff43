/*
 * Passes the result of a one-time-product purchase query to BillingManager's listener, tagged
 * "inapp".
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/** Hands the owned one-time products to the main screen. */
public final class InAppPurchaseListener implements PurchasesResponseListener {
    private final BillingManager manager;

    public InAppPurchaseListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // With no listener set, the result is dropped. The BillingResult is not checked, so the
        // purchases are passed on whatever the response code.
        if (manager.listener != null) {
            manager.listener.onQueriedPurchases("inapp", purchases);
        }
    }
}
