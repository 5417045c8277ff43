package unnamed;

import java.util.List;

/** What BillingManager reports to the main screen. */
public interface MainCallbacks {
    void onBillingSetupFinished();

    void onQueriedPurchases(String productType, List purchases);

    void logCurrentThread();
}
