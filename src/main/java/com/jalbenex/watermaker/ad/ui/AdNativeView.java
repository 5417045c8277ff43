/*
 * Hosts a native ad inside a frame that shows a loading layout until bindNativeAd replaces it.
 * Binding inflates the native ad layout, registers its headline, body, call-to-action, icon and
 * media views with the NativeAdView, fills them from the ad, and registers the ad last. A media
 * ratio read from XML or set later is applied to the RatioMediaView only when it is positive.
 * clearAd empties the frame and drops both references, so each bind starts from an empty
 * container.
 */
package com.jalbenex.watermaker.ad.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalbenex.watermaker.video.eraser.pro.AdNativeStyleable;

import video.watermaker.remover.logo.videowatermark.R;

public class AdNativeView extends FrameLayout {
    private NativeAd nativeAd;
    private RatioMediaView mediaView;
    private float mediaViewRatio;

    public AdNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AdNativeStyleable.AdNativeView);
        // Reads index 0 of the styleable array and defaults to 0 when the attribute is absent; 0
        // leaves the media view's own sizing untouched because only positive ratios are ever
        // applied.
        mediaViewRatio = array.getFloat(0, 0f);

        array.recycle();

        setClickable(true);
        // Placeholder content that stays until bindNativeAd removes it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_load, this, true);
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public void clearAd() {
        removeAllViews();
        nativeAd = null;
        mediaView = null;
    }

    public void bindNativeAd(NativeAd nativeAd) {
        // Removes the placeholder or a previously bound ad first, so only one inflated layout sits
        // in the frame after binding.
        clearAd();
        this.nativeAd = nativeAd;
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_native, this, true);

            NativeAdView adView = findViewById(R.id.nativeAdView);
            adView.setHeadlineView((TextView) adView.findViewById(R.id.ad_title_view));
            adView.setBodyView(adView.findViewById(R.id.ad_detail_view));
            adView.setCallToActionView(adView.findViewById(R.id.ad_action_button));
            adView.setIconView(adView.findViewById(R.id.ad_icon_view));

            mediaView = adView.findViewById(R.id.ad_media);

            // Example: with a ratio of 0 from XML this call is skipped, while 1.5 would be passed
            // through.
            if (mediaViewRatio > 0)
                mediaView.setRatio(mediaViewRatio);

            adView.setMediaView(mediaView);


            View headline = adView.getHeadlineView();
            if (headline != null) {
                if (!TextUtils.isEmpty(nativeAd.getHeadline()))
                    ((TextView) headline).setText(nativeAd.getHeadline());
            }

            // The body is set only when both the view and the text exist, whereas the
            // call-to-action below is set without any check.
            if (adView.getBodyView() != null && nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            mediaView.setMediaContent(nativeAd.getMediaContent());

            NativeAd.Image image = nativeAd.getIcon();
            if (image != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        image.getDrawable());
            }
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the ratio for the next bind and applies it at once if a media view is already bound;
     * non-positive values are kept but never applied.
     */
    public void setMediaViewRatio(float ratio) {
        this.mediaViewRatio = ratio;
        if (mediaViewRatio > 0 && mediaView != null)
            mediaView.setRatio(ratio);
    }
}
