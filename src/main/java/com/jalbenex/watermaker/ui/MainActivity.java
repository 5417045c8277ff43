/*
 * Home screen that hosts bottom navigation, a banner, purchase restoring, timed upsell screens, an
 * interstitial and a consent update. onCreate creates a BillingManager with this activity as its
 * callback. Once billing connects, onBillingSetupFinished starts async purchase queries, and each
 * result comes back through onQueriedPurchases, which records premium state in PremiumChecker.
 * Counters in SharedPreferences are bumped on creation and read to time the upsell. onDestroy
 * releases the banner, ad callbacks and billing connection.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;
import com.jalbenex.watermaker.billing.BillingActivity;

import java.util.List;

import unnamed.BillingManager;
import unnamed.CompleteListener;
import unnamed.ExportCallback;
import unnamed.InAppPurchaseListener;
import unnamed.InsetsPadding;
import unnamed.InterstitialAdManager;
import unnamed.MainCallbacks;
import unnamed.MultiModeAdapter;
import unnamed.PremiumChecker;
import unnamed.ServiceHelper;
import unnamed.SubsPurchaseListener;
import unnamed.TrackingHelper;
import unnamed.ViewInsetsHelper;

import video.watermaker.remover.logo.videowatermark.R;

public class MainActivity extends AppCompatActivity implements MainCallbacks,
        ExportCallback {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Nothing is queried once the activity is finishing. Subscriptions are queried only when the
     * client reports the feature supported (response code 0 is OK); one-time products are always
     * queried. The two queries answer independently.
     */
    @Override
    public final void onBillingSetupFinished() {
        if (!isFinishing()) {
            BillingManager manager = this.billingManager;
            BillingResult featureSupported = manager.client.isFeatureSupported("subscriptions");
            if (featureSupported != null) {
                featureSupported.getResponseCode();
                if (featureSupported.getResponseCode() == 0) {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                    manager.client.queryPurchasesAsync(params, new SubsPurchaseListener(manager));
                }
            }
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            manager.client.queryPurchasesAsync(params, new InAppPurchaseListener(manager));
        }
    }

    /**
     * Called once per product type. Only purchases in PURCHASED state with a known product id mark
     * premium; pending purchases and unknown ids leave state unchanged.
     */
    @Override
    public final void onQueriedPurchases(String productType, List list) {
        if ("subs".equals(productType)) {
            if (list != null && list.size() > 0) {
                // The raw List is cast to Purchase items, so each element must be a Purchase or
                // iteration throws ClassCastException.
                for (Purchase purchase : (List<Purchase>) list) {
                    for (String productId : purchase.getProducts()) {
                        if (productId.equals("sub_yearly_19.99")) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                PremiumChecker
                                        .markSubscribed("sub_yearly_19.99");
                            }

                        } else if (productId.equals("sub_yearly_28.99")) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                PremiumChecker
                                        .markSubscribed("sub_yearly_28.99");

                            }

                        } else if (productId.equals("sub_yearly_off")) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                PremiumChecker
                                        .markSubscribed("sub_yearly_off");
                            }
                        }
                    }
                }
            } else {

                // With a null or empty subscription list, markSubscribed still gets a call, with
                // an empty string.
                PremiumChecker
                        .markSubscribed("");

            }

        } else if ("inapp".equals(productType)) {
            if (list != null && list.size() > 0) {
                // The same per-product checks run for one-time purchases, recorded through
                // markLifetime instead.
                for (Purchase purchase : (List<Purchase>) list) {

                    for (String productId : purchase.getProducts()) {
                        if (productId.equals("life_time_24.99")) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                PremiumChecker
                                        .markLifetime("life_time_24.99");
                            }
                        } else if (productId.equals("life_time_39.99")) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                PremiumChecker
                                        .markLifetime("life_time_39.99");
                            }
                        }
                    }

                }

            } else {

                // With a null or empty one-time list, markLifetime likewise gets an empty string.
                PremiumChecker.markLifetime("");

            }

        }

    }

    @Override
    public final void logCurrentThread() {
        Thread.currentThread().getName();
    }

    /**
     * Created in onCreate; onDestroy ends its connection and clears its client and listener.
     */
    public BillingManager billingManager;
    public SharedPreferences mSP;
    public ConsentInformation consentInformation;
    public BannerContainerView bannerContainerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
TrackingHelper.init(this);
        // A null savedInstanceState means a fresh start, so recreation after rotation does not
        // bump key_enter_home_count.
        if (savedInstanceState == null) {
            android.content.SharedPreferences sp = getApplicationContext().getSharedPreferences("ad_analytics", android.content.Context.MODE_PRIVATE);
            int cur = sp.getInt("key_enter_home_count", 0);
            sp.edit().putInt("key_enter_home_count", cur + 1).apply();
        }


        // Insets padding is applied only from API 35, where edge-to-edge drawing is enforced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewInsetsHelper.applyInsets(findViewById(R.id.container),
                    new InsetsPadding(5));
        }
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Bottom navigation items switch destinations in the nav host through the shared
        // controller.
        NavigationUI.setupWithNavController(navView, navController);

        bannerContainerView = findViewById(R.id.bannerContainer);
        // Hide the banner for premium users
        if (!PremiumChecker.isPremium()) {
            bannerContainerView.loadBanner("YOUR_BANNER_PLACEMENT_ID", this);
        } else {
            bannerContainerView.setVisibility(View.GONE);
        }
        // open_count, unlike key_enter_home_count, goes up on every onCreate, recreations
        // included.
        mSP = PreferenceManager.getDefaultSharedPreferences(this);
        int openCount = mSP.getInt("open_count", 0);

        openCount++;
        mSP.edit().putInt("open_count", openCount).apply();
        // This activity is passed in as the callback, which is how onBillingSetupFinished and
        // onQueriedPurchases reach it.
        billingManager = new BillingManager(getApplicationContext(), this);

        if (!PremiumChecker.isPremium()) {
            // A missing view_billing_time reads as 0, so the delta is the whole epoch time and the
            // upsell check passes.
            final long lastViewBilling = RemoverApp.instance.getSharedPreferences("billing", 0)
                    .getLong("view_billing_time", 0L);
            long delta = System.currentTimeMillis() - lastViewBilling;

            // View GiftDialogBilling
            if (delta > 1000 *60*60*12) {
                // This branch runs only if more than 12 hours (43,200,000 ms) have passed since
                // the billing screen was last viewed.
                SharedPreferences sharedPreferences = getSharedPreferences("billing", Context.MODE_PRIVATE);
                long limitTime = sharedPreferences.getLong("installTime", 0);
                int viewNumber = sharedPreferences.getInt("ViewBillingCount", 0);
                long detaTime = System.currentTimeMillis() - limitTime;
                // Needs more than 24 hours since installTime, and a ViewBillingCount above 1 that
                // is divisible by 3. Counts 3, 6 and 9 open the gift offer; counts 1, 2 and 4 open
                // the normal screen. This activity never writes either stored value.
                if (detaTime > 1000 * 60 *60*24 && viewNumber > 1 && viewNumber % 3 == 0) {
                    Intent intent = new Intent(this, BillingActivity.class);
                    intent.putExtra("source", "GiftDialogBilling");
                    intent.putExtra("off", true);
                    startActivity(intent);
                } else {
                    BillingActivity.start(this, "Home_Self_Show");
                }

            }
            if (!RemoverApp.instance.adOpenManager.canShowAdNow()) {

                // This activity is passed as the ExportCallback, so the ad events land in the
                // empty onAd methods below.
                InterstitialAdManager.getInstance()
                        .showWithCallback(this, "YOUR_INTERSTITIAL_PLACEMENT_ID", "main", this);
            }
        }
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The update runs on every creation; results go to the success and failure listeners
        // passed in.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new MultiModeAdapter(this, 19),
                new CompleteListener(11)
        );

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Guards against an onCreate that failed before the banner view was found.
        if (bannerContainerView != null) {
            bannerContainerView.destroyBanner();
        }
        ServiceHelper.getInstance().removeAd("YOUR_AD_PLACEMENT_ID", true);
        InterstitialAdManager.getInstance().removeCallback("YOUR_INTERSTITIAL_PLACEMENT_ID");
        if (billingManager != null) {
            BillingClient client = billingManager.client;
            // The connection is ended only when the client is ready. Either way, client and
            // listener are cleared only inside this branch.
            if (client != null && client.isReady()) {
                billingManager.client
                        .endConnection();
                billingManager.client = null;
                billingManager.listener = null;
            }

        }


    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String backgroundResult = intent.getStringExtra("BackgroundResult");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A tracking session starts on every onStart, including returns from other activities.
        TrackingHelper.startSession(this);
    }

    /**
     * These callbacks have empty bodies, so banner, ad and pointer-capture events change nothing
     * here.
     */
    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public final void onBannerLoaded(boolean loaded) {

    }

    @Override
    public final void onAdShow() {

    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdLoaded() {

    }
}
