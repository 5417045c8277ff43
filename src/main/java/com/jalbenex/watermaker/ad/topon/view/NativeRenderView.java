/*
 * Hosts a native ad: a loading layout is shown until an ad is bound, after which the view holds an
 * ATNativeAdView wrapping either the banner or the standard ad layout, chosen by the styled "mode"
 * attribute. Binding a different ad first clears the previous ad from the old ad view, fills the
 * new layout from the ad's material and prepares it with the SDK. Binding the same instance again
 * changes nothing. The current ad is cleared when the view leaves the window. When interception is
 * on, touches landing inside the ad body can be taken by this container so its children never
 * receive them.
 */
package com.jalbenex.watermaker.ad.topon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;

import unnamed.AdMaterialRenderer;
import unnamed.Logger;
import unnamed.NativeStyleables;

import video.watermaker.remover.logo.videowatermark.R;

public class NativeRenderView extends FrameLayout {
    private View bodyView;
    private ATNativeAdView adView;
    private NativeAd nativeAd;
    private float aspectRatio;
    private boolean interceptTouches;
    /**
     * True only when the mode attribute equals "banner". An absent attribute gives null, and
     * "banner".equals(null) is false, so the standard layout is used.
     */
    private boolean bannerMode;

    public NativeRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 follow the order of the attributes in the styleable array, read here as
        // mode and aspect ratio.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, NativeStyleables.NativeRenderView);
        String mode = typedArray.getString(0);
        aspectRatio = typedArray.getFloat(1, 0.0F);
        typedArray.recycle();
        this.bannerMode = "banner".equals(mode);
        this.setClickable(true);
        // The loading layout stays in place until a successful bind calls removeAllViews.
        this.inflateLoadingLayout();
    }

    private void inflateLoadingLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.ad_native_layout_loading, this, true);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * The identity check makes rebinding the same instance a no-op, so the intercept flag is only
     * updated when the ad actually changes.
     */
    public void bindNativeAd(NativeAd ad, boolean intercept) {
        if (nativeAd != ad) {

            Logger.log("bindNativeAd");
            interceptTouches = intercept;
            if (nativeAd != null && adView != null) {
                // The old ad is detached from the old ad view before the field and the view are
                // replaced.
                nativeAd.clear(adView);
            }
            nativeAd = ad;
            try {
                // Drops the loading layout or the previous ATNativeAdView, so adView ends up as
                // the only child.
                this.removeAllViews();


                int layoutId = bannerMode
                        ? R.layout.at_native_banner_layout
                        : R.layout.at_native_layout;

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated without a parent; the SDK receives it through renderAdContainer
                // together with adView.
                View view = inflater.inflate(layoutId, null);


                adView = new ATNativeAdView(getContext());
                ATNativePrepareExInfo info = new ATNativePrepareExInfo();
                // The same info object is passed to prepare below, so rendering must happen before
                // prepare.
                AdMaterialRenderer.render(
                        getContext(),
                        nativeAd.getAdMaterial(),
                        view,
                        info);
                nativeAd.renderAdContainer(adView, view);
                nativeAd.prepare(adView, info);
                this.addView(adView);
                // Looked up only after addView, because findViewById searches this view's
                // descendants. If the inflated layout has no fl_ad_body, bodyView is null and
                // interception never fires.
                bodyView = findViewById(R.id.fl_ad_body);
            } catch (Exception e) {
                // Resetting the field means a later bind with the same ad is not skipped by the
                // identity check and will retry.
                nativeAd = null;
                e.printStackTrace();
            }
        }
    }

    public void bindNativeAd(NativeAd ad) {
        bindNativeAd(ad, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null && adView != null) {
            nativeAd.clear(adView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouches) {
            // Touches on the ad body are swallowed unless the ad comes from a network other than firms 1 and 2
            if (nativeAd == null || nativeAd.getAdInfo() == null || nativeAd.getAdInfo().getNetworkFirmId() == 1
                    || nativeAd.getAdInfo().getNetworkFirmId() == 2) {
                Rect rect = new Rect();
                if (bodyView != null) {
                    int[] locations = new int[2];
                    bodyView.getLocationOnScreen(locations);
                    // Both the rect and the touch use screen coordinates, for example body at (0,
                    // 400) sized 1080x300 gives (0,400)-(1080,700). A touch at raw y 500 returns
                    // true, so children get a cancel and this clickable view consumes the gesture.
                    rect.set(locations[0], locations[1], locations[0] + bodyView.getWidth(), locations[1] + bodyView.getHeight());
                    if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        return true;
                    }
                }
            }
        }
        // Touches outside the body, or any touch with interception off, follow the normal
        // FrameLayout dispatch.
        return super.onInterceptTouchEvent(ev);
    }
}
