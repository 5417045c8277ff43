package unnamed;

/** What the paywall does when a screen over it (the gift offer) asks it to buy its plan. */
public interface BillingCallback {
    void onPurchaseRequested();
}
