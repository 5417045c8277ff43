/*
 * Opens a Play Billing connection as soon as it is built and reports the outcome to a
 * MainCallbacks listener. A successful setup calls onBillingSetupFinished, and a lost connection
 * calls logCurrentThread. Purchase updates go to the listener passed in, or to a no-op one from
 * the two-argument constructor.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Connects Play Billing: for the main screen, which restores purchases once the client is ready and
 * ignores purchase updates, and under the paywall's BillingClientWrapper, which buys.
 */
public final class BillingManager implements BillingClientStateListener {
    public BillingClient client;
    public MainCallbacks listener;

    public BillingManager(Context context, MainCallbacks listener) {
        // No-op updates listener, for callers that only need setup to finish.
        this(context, listener, (result, purchases) -> { });
    }

    public BillingManager(Context context, MainCallbacks listener, PurchasesUpdatedListener updates) {
        this.listener = listener;
        client = BillingClient.newBuilder(context)
                .setListener(updates)
                .enablePendingPurchases()
                .build();
        // Connects last, after client and listener are set, because the state callbacks read both.
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Any non-OK setup result is dropped without a callback, and a null listener silences both
        // callbacks.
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
