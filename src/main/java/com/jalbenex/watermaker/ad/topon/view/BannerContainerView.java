/*
 * A FrameLayout that creates, attaches, reloads and tears down one ATBannerView. loadBanner must
 * run first: it builds the view, sets its placement and listener, adds it and starts loading.
 * refreshBanner and destroyBanner act only on the view it stored. On close, the listener detaches
 * the banner from its parent; every other callback does nothing.
 */
package com.jalbenex.watermaker.ad.topon.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class BannerContainerView extends FrameLayout {
    /**
     * Stays null until loadBanner runs, then holds the view from the latest call.
     */
    private ATBannerView  bannerView;

    /**
     * Android uses this two-argument constructor when it inflates the view from layout XML.
     */
    public BannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public  void loadBanner(String placementId, Activity activity) {
        bannerView = new ATBannerView(activity);
        // Fills the container's width, and the height follows the banner's content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // The parent check makes a second close, or a close after the view was removed, do
                // nothing.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
        addView(bannerView);
        bannerView.loadAd();

    }

    /** Loads the current banner again. */
    public void refreshBanner() {
        // Does nothing before loadBanner has run.
        if (bannerView != null) {
            bannerView.loadAd();
        }
    }

    public void destroyBanner() {
        if (bannerView != null) {
            // Removes the view from this container only; if onBannerClose already detached it,
            // there is nothing to remove.
            removeView(bannerView);
            bannerView.destroy();
        }
    }
}
