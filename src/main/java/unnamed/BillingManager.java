package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Connects Play Billing for the main screen, which restores purchases once the client is ready.
 * Purchases made here arrive through the paywall, so updates are ignored.
 */
public final class BillingManager implements BillingClientStateListener {
    public BillingClient client;
    public MainCallbacks listener;

    public BillingManager(Context context, MainCallbacks listener) {
        this.listener = listener;
        client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> { })
                .enablePendingPurchases()
                .build();
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && listener != null) {
            listener.onBillingSetupFinished();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (listener != null) {
            listener.logCurrentThread();
        }
    }
}
