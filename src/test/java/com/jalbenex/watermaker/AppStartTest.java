/*
 * Drives the app's start-up screens under Robolectric and checks what each start opens. Each test
 * builds MainActivity or SplashActivity, lets it idle, and reads the intents it started from
 * AppHost's queue. Where only the next click's intent matters, the test first drains that queue.
 * The upsell test writes the billing preferences directly to push the install and the last paywall
 * visit into the past. The purchase test fills BillingClient.testPurchases, which the @After
 * method empties.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.MainActivity;
import com.jalbenex.watermaker.ui.SplashActivity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.download.DownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PremiumChecker;
import video.watermaker.remover.logo.videowatermark.R;

/** The app starts: splash, main screen, Home tiles, the upsell rule and the purchase restore. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * One hour in milliseconds, for the times the upsell test writes back into the billing
     * preferences.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Runs after every test, so a purchase added to the shared static list can't make the next
     * test's start premium.
     */
    @After
    public void unpaid() {
        BillingClient.testPurchases.clear();
    }

    /**
     * Builds, starts and shows a fresh MainActivity, then idles 100 ms before it is inspected.
     * Each call makes a new instance, so the upsell tests see a new start each time.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppHost.idle(100);
        return main;
    }

    /**
     * The preferences file the upsell test rewrites and the lifetime test reads. Mode 0 is
     * private.
     */
    private static SharedPreferences billingPrefs() {
        return AppHost.app().getSharedPreferences("billing", 0);
    }

    @Test
    public void splashGoesOnToHomeWhenNoAdFills() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Every open-ad load fails: after the retries the splash opens the main screen well before
        // its 5.5 s progress would.
        AppHost.idle(2000);
        // Finishing within 2 s shows the splash moved on early instead of waiting out its
        // progress.
        assertTrue(splash.isFinishing());
        MainActivity main = AppHost.follow(MainActivity.class);
        AppHost.idle(100);
        // The Home tab shows its tiles.
        assertEquals(View.VISIBLE, main.findViewById(R.id.removeView).getVisibility());
        assertTrue(main.findViewById(R.id.removeView).isShown());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity main = startMain();
        // Each pair is a tile's view id and the video_select_key it must pass to
        // VideoSelectActivity. Key 3 is absent here; the cover screen's image pick sends it.
        int[][] tiles = {{R.id.removeView, 1}, {R.id.addView, 2}, {R.id.cutView, 4}, {R.id.speedView, 5},
                {R.id.backgroundView, 6}, {R.id.compressView, 7}, {R.id.cropView, 8}, {R.id.flipLayout, 9},
                {R.id.formatView, 10}};
        for (int[] tile : tiles) {
            // Empties the queue, so the nextStarted after the click is the click's own intent and
            // not the start-up paywall.
            while (AppHost.nextStarted() != null) {
                // drop what was started before the click
            }
            main.findViewById(tile[0]).performClick();
            Intent intent = AppHost.nextStarted();
            assertEquals(VideoSelectActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tile[1], intent.getIntExtra("video_select_key", -1));
        }
        // The Pro tile opens the paywall instead of the picker, with a source naming the Home
        // click.
        main.findViewById(R.id.proView).performClick();
        Intent pro = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("Home_Click_Pro", pro.getStringExtra("source"));
        main.findViewById(R.id.downloaderView).performClick();
        assertEquals(DownloadActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void upsellOpensThePaywallAtMostEvery12Hours() {
        startMain();
        // With no earlier visit recorded, the first start opens the paywall by itself with source
        // Home_Self_Show.
        Intent first = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("Home_Self_Show", first.getStringExtra("source"));

        // The paywall records its visit; within 12 hours the main screen doesn't open it again.
        Robolectric.buildActivity(BillingActivity.class, first).setup();
        while (AppHost.nextStarted() != null) {
            // drop what the paywall started
        }
        startMain();
        assertNull(AppHost.nextStarted());

        // A third paywall visit more than a day after the install, 13 hours later: the gift offer.
        long now = System.currentTimeMillis();
        // Worked case: 25 h since install is over a day, and 13 h since the last visit is past the
        // 12 h gap. With a count of 3, the next start opens the paywall as the gift offer, with
        // off set.
        billingPrefs().edit().putLong("installTime", now - 25 * HOUR).putLong("view_billing_time", now - 13 * HOUR)
                .putInt("ViewBillingCount", 3).commit();
        startMain();
        Intent gift = AppHost.nextStarted();
        assertEquals("GiftDialogBilling", gift.getStringExtra("source"));
        assertTrue(gift.getBooleanExtra("off", false));
    }

    @Test
    public void restoredPurchaseMakesPremiumAndHidesTheBanner() throws Exception {
        MainActivity unpaid = startMain();
        // Unpaid, the banner container is visible and holds one child.
        ViewGroup banner = unpaid.findViewById(R.id.bannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertFalse(PremiumChecker.isPremium());

        // Queues a lifetime purchase for the billing client to report. The next start restores it
        // and marks premium.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"life_time_39.99\",\"purchaseState\":1}", ""));
        startMain();
        assertTrue(PremiumChecker.isPremium());
        while (AppHost.nextStarted() != null) {
            // drop the upsell of the unpaid starts
        }
        // A start made while premium hides the banner and opens no paywall.
        MainActivity paid = startMain();
        assertEquals(View.GONE, paid.findViewById(R.id.bannerContainer).getVisibility());
        assertNull(AppHost.nextStarted());

        // A subscription that lapsed leaves the lifetime purchase in force; without any, premium ends.
        PremiumChecker.markSubscribed("");
        assertTrue(PremiumChecker.isPremium());
        PremiumChecker.markLifetime("");
        assertFalse(PremiumChecker.isPremium());
    }
}
