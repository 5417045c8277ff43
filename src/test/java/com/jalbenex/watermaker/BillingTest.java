/*
 * Exercises the paywall with a store that supplies no product details, so every purchase here is
 * fed in through a direct onPurchasesUpdated call. Paywalls are started from a bare Activity
 * through BillingActivity.start, and the test follows to the started screen. Limit dialogs are
 * shown on the same kind of host. Their full button must start the paywall with a source string
 * built from the dialog's arguments. Premium state is read through PremiumChecker, and the
 * lifetime product is checked in the billing preferences.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.billing.PurchaseDialog;
import com.jalbenex.watermaker.ui.widget.AutoPollRecyclerView;
import com.jalbenex.watermaker.ui.widget.LimitDialogs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PremiumChecker;
import video.watermaker.remover.logo.videowatermark.R;

/** The paywall, its retention dialog, the limit dialogs that open it, and what a purchase marks. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * A plain started Activity, used as the context for starting the paywall and showing dialogs.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the paywall with the given source, idles 100 ms, and returns the instance AppHost
     * follows to.
     */
    private static BillingActivity openPaywall(String source) {
        BillingActivity.start(host(), source);
        BillingActivity paywall = AppHost.follow(BillingActivity.class);
        AppHost.idle(100);
        return paywall;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a Purchase from JSON with a token named after the sku and acknowledged false.
     * jsonState goes into purchaseState: 4 is pending and 1 is paid in these tests.
     */
    private static Purchase purchase(String sku, int jsonState) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + jsonState
                + ",\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":false}", "");
    }

    @Test
    public void unpaidStoreLeavesThePaywallOpenAndUnpaid() {
        BillingActivity paywall = openPaywall("Home_Click_Pro");
        // No product details come from the store: the plans keep their default prices.
        assertTrue(text(paywall, R.id.tv_life), text(paywall, R.id.tv_life).contains("$39.99"));
        assertTrue(text(paywall, R.id.tv_year_desc), text(paywall, R.id.tv_year_desc).contains("$28.99"));

        // Tapping either plan with nothing to buy leaves the user unpaid and the paywall open.
        paywall.findViewById(R.id.ll_yearly).performClick();
        AppHost.idle(200);
        paywall.findViewById(R.id.tv_life).performClick();
        AppHost.idle(200);
        assertFalse(PremiumChecker.isPremium());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void purchasedAnswerMarksPremiumAndClosesThePaywall() throws Exception {
        BillingActivity paywall = openPaywall("Home_Click_Pro");
        // A pending purchase is not yet paid.
        paywall.onPurchasesUpdated("sub_yearly_28.99", List.of(purchase("sub_yearly_28.99", 4)));
        assertFalse(PremiumChecker.isPremium());
        assertFalse(paywall.isFinishing());

        paywall.onPurchasesUpdated("sub_yearly_28.99", List.of(purchase("sub_yearly_28.99", 1)));
        AppHost.idle(100);
        assertTrue(PremiumChecker.isPremium());
        assertTrue(paywall.isFinishing());

        // The lifetime product is kept apart from the subscription in the same store.
        BillingActivity second = openPaywall("RegionLimitNotice");
        // Opened from another source, a lifetime purchase also closes the paywall, and its sku is
        // stored under lifetimeSku.
        second.onPurchasesUpdated("life_time_39.99", List.of(purchase("life_time_39.99", 1)));
        assertTrue(second.isFinishing());
        assertEquals("life_time_39.99",
                AppHost.app().getSharedPreferences("billing", 0).getString("lifetimeSku", ""));
    }

    @Test
    public void closingThePaywallShowsTheRetentionDialog() {
        BillingActivity paywall = openPaywall("Home_Click_Pro");
        // Closing does not finish the paywall; it first shows the retention dialog.
        paywall.findViewById(R.id.iv_close).performClick();
        Dialog retention = ShadowDialog.getLatestDialog();
        assertTrue(retention instanceof PurchaseDialog);
        assertTrue(retention.isShowing());
        // The gallery has rows after 50 ms, and its scroll offset grows over the next 500 ms with
        // no touch.
        AutoPollRecyclerView gallery = retention.findViewById(R.id.galleryRecyclerView);
        AppHost.idle(50);
        assertTrue(gallery.getChildCount() > 0);
        int before = gallery.getScrollX();
        AppHost.idle(500);
        assertTrue("the plan gallery scrolls by itself", gallery.getScrollX() > before);

        // Subscribe without product details: the dialog goes, the paywall stays, nothing is bought.
        retention.findViewById(R.id.ll_yearly).performClick();
        AppHost.idle(100);
        assertFalse(retention.isShowing());
        assertFalse(paywall.isFinishing());
        assertFalse(PremiumChecker.isPremium());

        // Back shows it again; its close button closes the paywall.
        paywall.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.iv_close).performClick();
        AppHost.idle(100);
        assertTrue(paywall.isFinishing());
        assertFalse(PremiumChecker.isPremium());
    }

    /**
     * Clicks the full button of the latest dialog, checks that the dialog closed, and returns the
     * BillingActivity intent it started.
     */
    private static Intent clickFull(Activity host) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_full).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void limitDialogsOpenThePaywallWithTheirSource() {
        Activity host = host();
        // The source joins a duration part and a size part. 5 min with 720p gives
        // duration_720size_export; no duration with 1080p gives 1080size_export; a duration with
        // no size gives duration_export.
        LimitDialogs.showExportLimitDialog(host, "5 min", "720p");
        assertEquals("5 min", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_duration_limit)).getText());
        assertEquals("duration_720size_export", clickFull(host).getStringExtra("source"));
        LimitDialogs.showExportLimitDialog(host, null, "1080p");
        assertEquals("1080size_export", clickFull(host).getStringExtra("source"));
        LimitDialogs.showExportLimitDialog(host, "5 min", "");
        assertEquals("duration_export", clickFull(host).getStringExtra("source"));
        // The region and duration notices carry fixed sources.
        LimitDialogs.showRegionLimitDialog(host);
        assertEquals("RegionLimitNotice", clickFull(host).getStringExtra("source"));
        LimitDialogs.showDurationLimitDialog(host);
        assertEquals("DurationLimitNotice", clickFull(host).getStringExtra("source"));

        // Cancel only closes the dialog.
        LimitDialogs.showDurationLimitDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel starts no activity.
        assertNull(AppHost.nextStarted());
    }
}
