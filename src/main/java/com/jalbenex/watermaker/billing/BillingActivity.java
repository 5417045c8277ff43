/*
 * Paywall screen offering a yearly subscription and a lifetime purchase. onCreate sets the layout,
 * shows fallback prices, creates the BillingClientWrapper with this activity as listener, and logs
 * a view event carrying the "source" extra passed to start. The wrapper calls
 * onProductDetailsLoaded, which stores both products' details and swaps in store-formatted prices
 * on the UI thread. Clicking the yearly row or lifetime text starts a purchase only once those
 * details exist. onPurchasesUpdated notifies AdGate, hands each completed purchase to the wrapper,
 * logs it and finishes, while close and back show PurchaseDialog, whose callbacks can start a
 * purchase or finish.
 */
package com.jalbenex.watermaker.billing;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.List;

import unnamed.ActivityBillingBinding;
import unnamed.AdGate;
import unnamed.BillingCallback;
import unnamed.DimenUtils;

import video.watermaker.remover.logo.videowatermark.R;

public class BillingActivity extends AppCompatActivity implements View.OnClickListener,
        BillingClientWrapper.PurchaseListener, BillingCallback, PurchaseDialog.PurchaseDialogListener {
    private ActivityBillingBinding binding;
    /**
     * Null until product details arrive; until then purchase clicks only log analytics.
     */
    private ProductDetails yearlyDetails;
    private ProductDetails lifetimeDetails;
    private com.jalbenex.watermaker.billing.BillingClientWrapper billingHelper;
    private TextView yearlyDescText;
    public TextView lifetimeText;
    private TextView policyText;
    /**
     * Null when the activity was launched without the "source" extra.
     */
    private String source;

    /**
     * Rebuilds the policy text with setText before appending, so repeated calls do not stack
     * copies. The yearly price fills both placeholders of new_billing_yr_desc.
     */
    private void updateDescriptions(String price) {
        yearlyDescText.setText(String.format(this.getResources().getString(R.string.bt_yearly_desc), price));
        policyText.setText(this.getResources().getString(R.string.new_billing_desc));
        policyText.append(this.getResources().getString(R.string.new_billing_yr_desc, price, price));
        policyText.append(getText(R.string.billing_policy));
        // Makes the links in billing_policy clickable. The long-click listener returns true so
        // long presses are treated as handled.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void initViews() {
        float tran = DimenUtils.dpToPx(this, 8.0f);
        // Moves the arrow from 8dp back to 0 over 350 ms and reverses forever, so it keeps nudging
        // horizontally.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivArrow, "translationX", tran, 0);
        animator.setDuration(350);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
        yearlyDescText = findViewById(R.id.tv_year_desc);
        lifetimeText = findViewById(R.id.tv_life);
        policyText = findViewById(R.id.tv_policy);
        // Fallback prices shown until onProductDetailsLoaded replaces them with store-formatted
        // ones.
        lifetimeText.setText(String.format(this.getResources().getString(R.string.lifetime), "$39.99"));
        yearlyDescText.setText(String.format(this.getResources().getString(R.string.bt_yearly_desc), "$28.99"));

        findViewById(R.id.tv_life).setOnClickListener(this);
        findViewById(R.id.ll_yearly).setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        billingHelper = new com.jalbenex.watermaker.billing.BillingClientWrapper(getApplicationContext(), this);
        AdGate.initialize();
        source = getIntent().getStringExtra("source");
        Analytics.trackEvent("ViewBilling");
        Bundle bundle = new Bundle();
        bundle.putString("Source", source);
        FirebaseAnalytics.getInstance(this).logEvent("ViewBilling", bundle);
    }

    public static void start(Context context, String source) {
        Intent starter = new Intent(context, BillingActivity.class);
        starter.putExtra("source", source);
        context.startActivity(starter);
    }

    /**
     * Only purchases in PURCHASED state act; pending or other states are ignored. The product ids
     * must match those checked in onProductDetailsLoaded.
     */
    @Override
    public void onPurchasesUpdated(String sku, List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                List<String> products = purchase.getProducts();
                for (String product : products) {
                    if (product.equals("life_time_39.99")) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            AdGate.onLifetimePurchased("life_time_39.99");
                            billingHelper.handlePurchase(purchase);
                            Analytics.trackEvent("purchaseLifetime");
                            Bundle bundle = new Bundle();
                            bundle.putString("Source", source);
                            bundle.putString("Sku", "INAPP_Lifetime");
                            FirebaseAnalytics.getInstance(this).logEvent("PurchaseBilling", bundle);
                            finish();
                        }
                    } else if (product.equals("sub_yearly_28.99")) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            AdGate.onSubscriptionPurchased("sub_yearly_28.99");
                            billingHelper.handlePurchase(purchase);
                            Analytics.trackEvent("purchaseYear");
                            Bundle bundle = new Bundle();
                            bundle.putString("Source", source);
                            bundle.putString("Sku", "SUBS_Year");
                            FirebaseAnalytics.getInstance(this).logEvent("PurchaseBilling", bundle);
                            finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDialogResult(boolean isPurchased) {
        if (isPurchased) {
            finish();
        }
    }

    /**
     * The isFinishing check avoids launching the billing flow from an activity already closing.
     */
    @Override
    public void onPurchaseRequested() {
        if (!isFinishing()) {
            billingHelper.startPurchaseFlow(this);
        }
    }

    @Override
    public void onYearlyPurchaseClicked() {
        if (yearlyDetails != null) {
            billingHelper.purchaseProduct(this, yearlyDetails);
        }
        Analytics.trackEvent("ClickDialogYearBilling");
    }

    @Override
    public void onProductDetailsLoaded(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Response code 0 is the billing library's OK code. Any other result leaves the fallback
        // prices and null details in place.
        if (billingResult.getResponseCode() == 0) {
            for (ProductDetails details : productDetailsList) {
                if (details.getProductId().equals("life_time_39.99")) {
                    lifetimeDetails = details;
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                    if (offerDetails != null) {
                        String price = offerDetails.getFormattedPrice();
                        // Posting to the view queues the text update on the main thread's message
                        // queue.
                        lifetimeText.post(new Runnable() {
                            @Override
                            public void run() {
                                lifetimeText.setText(String.format(BillingActivity.this.getResources().getString(R.string.lifetime), price));
                            }
                        });
                    }
                } else {
                    if (details.getProductId().equals("sub_yearly_28.99")) {
                        yearlyDetails = details;
                        // Kept when the product has no subscription offers.
                        String price = "$28.99";
                        List<ProductDetails.SubscriptionOfferDetails> ph = details.getSubscriptionOfferDetails();
                        if (ph != null) {
                            // The price of the last pricing phase of the last offer is shown
                            for (ProductDetails.SubscriptionOfferDetails p : ph) {
                                List<ProductDetails.PricingPhase> list = p.getPricingPhases().getPricingPhaseList();
                                for (ProductDetails.PricingPhase phase : list) {
                                    // Each phase overwrites price; with phases "$0.99" then
                                    // "$28.99", the loop ends on "$28.99".
                                    price = phase.getFormattedPrice();
                                }
                            }
                        }

                        // Copied into a final local because price is reassigned in the loop and
                        // the lambda needs an effectively final value.
                        final String p = price;
                        yearlyDescText.post(() -> {
                            updateDescriptions(p);
                        });
                    }
                }
            }
        }
    }

    public void onBillingError(String sku, String error) {

    }

    @Override
    public void onBackPressed() {
        // yearlyDetails may still be null here if product details have not loaded yet.
        PurchaseDialog dialog = new PurchaseDialog(this, this, yearlyDetails);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            PurchaseDialog dialog = new PurchaseDialog(this, this, yearlyDetails);
            dialog.show();
        } else if (id == R.id.ll_yearly) {
            if (yearlyDetails != null) {
                billingHelper.purchaseProduct(this, yearlyDetails);
            }
            // Logged even when the details are missing and no purchase starts.
            Analytics.trackEvent("ClickYearBilling");
        } else if (id == R.id.tv_life) {
            Analytics.trackEvent("ClickLifetimeBilling");
            if (lifetimeDetails != null) {
                billingHelper.purchaseProduct(this, lifetimeDetails);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With fitWindow false, the layout draws under the status bar.
        UltimateBarX.statusBar(this).fitWindow(false).apply();
        // The binding must exist before initViews, which reads binding.ivArrow and
        // binding.ivClose.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blilling);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            // Null check covers an onDestroy reached before initViews created the wrapper.
            billingHelper.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
