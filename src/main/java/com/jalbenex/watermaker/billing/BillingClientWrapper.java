/*
 * Creating the wrapper opens the billing connection through BillingManager. The setup callback
 * then queries the two products separately. Each answer goes to the listener, and the yearly
 * subscription's details are kept for startPurchaseFlow. Before a purchase is launched, its
 * product id is stored in pendingSku, so the later purchase update or error is reported under that
 * id. After release, the product and purchase callbacks return early, and the connection is ended
 * only if it is ready.
 */
package com.jalbenex.watermaker.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import unnamed.BillingManager;
import unnamed.MainCallbacks;

/**
 * The paywall's side of Play Billing, over the same connection BillingManager makes for the main
 * screen: once connected it loads the lifetime and yearly products, launches purchases and
 * acknowledges them. Results go to the PurchaseListener; the caller records what was bought.
 */
public class BillingClientWrapper implements MainCallbacks, PurchasesUpdatedListener, ProductDetailsResponseListener {
    /**
     * Product ids, queried once as a one-time product and once as a subscription.
     * onProductDetailsResponse matches YEARLY_SKU against the returned ids to find the yearly
     * plan.
     */
    private static final String LIFETIME_SKU = "life_time_39.99";
    private static final String YEARLY_SKU = "sub_yearly_28.99";

    private final PurchaseListener listener;
    private final BillingManager manager;
    /**
     * Null until the yearly subscription's details arrive. While it is null, startPurchaseFlow
     * reports an error instead of buying.
     */
    private ProductDetails yearlyDetails;
    /**
     * Id of the product last sent to launchBillingFlow. onPurchasesUpdated reports this id rather
     * than reading it from the purchases.
     */
    private String pendingSku;
    /**
     * Set by release. The product and purchase callbacks check it and stay silent afterwards.
     */
    private boolean released;

    public BillingClientWrapper(Context context, PurchaseListener listener) {
        this.listener = listener;
        // The wrapper is passed as both of BillingManager's listeners, so it receives the setup
        // callback and the purchase updates.
        manager = new BillingManager(context, this, this);
    }

    @Override
    public void onBillingSetupFinished() {
        // These are two separate queries, so onProductDetailsResponse runs once per product and
        // the listener is told twice.
        queryProduct(LIFETIME_SKU, BillingClient.ProductType.INAPP);
        queryProduct(YEARLY_SKU, BillingClient.ProductType.SUBS);
    }

    private void queryProduct(String sku, String type) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(type)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        manager.client.queryProductDetailsAsync(params, this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (released) {
            return;
        }
        // A null list is treated as empty, so the listener is never handed null.
        List<ProductDetails> details = productDetailsList == null ? Collections.emptyList() : productDetailsList;
        for (ProductDetails productDetails : details) {
            if (YEARLY_SKU.equals(productDetails.getProductId())) {
                yearlyDetails = productDetails;
            }
        }
        // Every response is forwarded with its result, failed ones included; the caller must check
        // the response code.
        listener.onProductDetailsLoaded(billingResult, details);
    }

    /** Buys the paywall's main plan, the yearly subscription. */
    public void startPurchaseFlow(Activity activity) {
        if (yearlyDetails != null) {
            purchaseProduct(activity, yearlyDetails);
        } else {
            listener.onBillingError(YEARLY_SKU, "product details not loaded");
        }
    }

    /** A subscription is bought with its last offer, whose last pricing phase is the price shown. */
    public void purchaseProduct(Activity activity, ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Only a subscription gets an offer token here; in-app products have no subscription
        // offers. With three offers, for example, the one at index 2 is used.
        if (offers != null && !offers.isEmpty()) {
            params.setOfferToken(offers.get(offers.size() - 1).getOfferToken());
        }
        // Recorded before launching, so both an immediate launch failure and the later
        // onPurchasesUpdated name this product.
        pendingSku = productDetails.getProductId();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build()))
                .build();
        BillingResult result = manager.client.launchBillingFlow(activity, flowParams);
        // Only a failed launch is reported here; the purchase outcome arrives later through
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(pendingSku, result.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (released) {
            return;
        }
        // Every non-OK code, a user cancel included, goes to onBillingError with the debug
        // message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(pendingSku, purchases);
        } else {
            listener.onBillingError(pendingSku, billingResult.getDebugMessage());
        }
    }

    /** Acknowledges a bought product, as Play requires within three days. */
    public void handlePurchase(Purchase purchase) {
        // Pending purchases and ones already acknowledged are skipped. The acknowledgement's
        // result is ignored.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            manager.client.acknowledgePurchase(params, result -> { });
        }
    }

    public void release() {
        released = true;
        // Detaches this wrapper from the manager's listener field before the connection is ended.
        manager.listener = null;
        if (manager.client.isReady()) {
            manager.client.endConnection();
        }
    }

    /** The paywall restores nothing: MainActivity does that through BillingManager. */
    @Override
    public void onQueriedPurchases(String productType, List purchases) {
    }

    @Override
    public void logCurrentThread() {
    }

    public interface PurchaseListener {
        void onPurchasesUpdated(String sku, List<Purchase> purchases);

        void onProductDetailsLoaded(BillingResult billingResult, List<ProductDetails> productDetailsList);

        void onBillingError(String sku, String error);
    }
}
