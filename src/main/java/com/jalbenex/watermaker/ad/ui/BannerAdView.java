/*
 * Shows a loading layout until bindNativeAd clears it and inflates a banner-style native layout.
 * Binding registers the headline, body, call-to-action and icon views with the NativeAdView,
 * copies the ad's text and icon into them, and registers the ad last. There is no media view and
 * no exception handling, so a missing view or a wrong view type throws to the caller.
 */
package com.jalbenex.watermaker.ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.watermaker.remover.logo.videowatermark.R;

public class BannerAdView extends FrameLayout {
    private NativeAd nativeAd;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placeholder content that stays until bindNativeAd removes it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_load, this, true);

    }

    public NativeAd getNativeBannerAd() {
        return this.nativeAd;
    }

    public void clearAd() {
        // Drops the ad reference and then removes every child view, including the loading
        // placeholder.
        if (nativeAd != null) {
            nativeAd = null;
        }
        removeAllViews();
    }

    public void bindNativeAd(NativeAd nativeAd) {
        clearAd();
        this.nativeAd = nativeAd;
        // Inflated after clearAd, so this layout is the frame's only content.
        LayoutInflater.from(getContext()).inflate(R.layout.ad_admob_banner_one, this, true);
        NativeAdView adView = findViewById(R.id.una_adview);

        adView.setHeadlineView(adView.findViewById(R.id.tv_ad_title));
        View view = adView.findViewById(R.id.tv_ad_detail);
        adView.setBodyView(view);
        adView.setCallToActionView(adView.findViewById(R.id.tv_ad_action));
        adView.setIconView(adView.findViewById(R.id.iv_ad_icon));

        View headline = adView.getHeadlineView();
        if (headline != null) {
            if (!TextUtils.isEmpty(nativeAd.getHeadline()))
                ((TextView) headline).setText(nativeAd.getHeadline());
        }

        // The check is on the looked-up view, not on the ad's body, so a null body is passed to
        // setText unchanged.
        if (view != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image image = nativeAd.getIcon();
        if (image != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    image.getDrawable());
        }

        // The ad is registered only after all asset views have been assigned and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Both overrides only call the superclass and add no behavior.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
