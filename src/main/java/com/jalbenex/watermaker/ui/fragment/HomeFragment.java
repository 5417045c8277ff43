/*
 * Home tab of feature tiles, all routed through one onClick. Most tiles open the video picker with
 * a different int in the "video_select_key" extra; the rest open a store listing, the billing
 * screen or the downloader. onCreateView inflates the bound layout, and onViewCreated attaches
 * this fragment to every tile and hides some tiles by condition. The AdLoadListener callbacks are
 * empty, and onDestroyView releases the home native placement. handlePermissionResult is a static
 * helper that reports a refused permission.
 */
package com.jalbenex.watermaker.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.NativeAd;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.download.DownloadActivity;

import unnamed.AdGate;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.HomeFragmentBinding;
import unnamed.MediaSaver;
import unnamed.ToastUtil;

import video.watermaker.remover.logo.videowatermark.R;

public class HomeFragment extends Fragment implements View.OnClickListener, AdLoadListener {

    private HomeFragmentBinding binding;

    @Override
    public void onClick(View view) {

        // Tiles are told apart by view id. The picker tiles differ only in the int put under
        // "video_select_key", which is handed on to VideoSelectActivity. A view whose id matches
        // no branch does nothing.
        if (view.getId() == R.id.removeView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.addView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 2);
            startActivity(intent);
        }  else if (view.getId() == R.id.cutView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 4);
            startActivity(intent);
        } else if (view.getId() == R.id.speedView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 5);
            startActivity(intent);
        } else if (view.getId() == R.id.backgroundView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 6);
            startActivity(intent);
        } else if (view.getId() == R.id.compressView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 7);
            startActivity(intent);
        } else if (view.getId() == R.id.cropView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 8);
            startActivity(intent);
        } else if (view.getId() == R.id.slowmoLayout) {

            try {
                // Opens the store listing for the named package in the Play Store app. setPackage
                // ties the intent to that app, so on a device without it startActivity throws
                // ActivityNotFoundException, which the catch absorbs. The analytics event is
                // recorded only when the launch succeeds, since it follows startActivity inside
                // the try.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + "videotoaudio.mp3converter.videotomp3.mp3extractor"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.android.vending");
                startActivity(i);
                Analytics.trackEvent("ClickSlowMotion");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.proView) {
            // Non-pro users go to billing with a source tag naming this entry point; pro users
            // only get a toast.
            if (!AdGate.isPro()) {

                BillingActivity.start(getActivity(), "Home_Click_Pro");
            } else {

                ToastUtil.show(getActivity(), "congratulation! You are pro now!");
            }
        } else if (view.getId() == R.id.formatView) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 10);
            startActivity(intent);
        } else if (view.getId() == R.id.flipLayout) {

            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            intent.putExtra("video_select_key", 9);
            startActivity(intent);
        } else if (view.getId() == R.id.downloaderView) {

            // The downloader is opened directly, with no extra.
            startActivity(new Intent(getActivity(), DownloadActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees whatever AdManager holds for the home placement when this view goes away.
        AdManager.getInstance().releaseNative("YOUR_HOME_NATIVE_PLACEMENT_ID");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.removeView.setOnClickListener(this);
        binding.addView.setOnClickListener(this);
        binding.cutView.setOnClickListener(this);
        binding.speedView.setOnClickListener(this);
        binding.backgroundView.setOnClickListener(this);
        binding.compressView.setOnClickListener(this);
        binding.cropView.setOnClickListener(this);
        binding.slowmoLayout.setOnClickListener(this);
        binding.proView.setOnClickListener(this);
        binding.formatView.setOnClickListener(this);
        binding.flipLayout.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the promo tile's space stays in the layout once that
        // package is installed.
        if (MediaSaver.isAppInstalled(getContext(),  "videotoaudio.mp3converter.videotomp3.mp3extractor")) {

            binding.slowmoLayout.setVisibility(View.INVISIBLE);
        }
        binding.downloaderView.setOnClickListener(this);

        // Below Android 10 (API 29) the flip tile is hidden, again keeping its space.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            binding.flipLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Result of a media permission request made for this tab: a denial is told to the user, a grant
     * needs nothing more (the tiles open the picker, which asks again itself).
     */
    public static void handlePermissionResult(HomeFragment fragment, Map<String, Boolean> result) {
        // containsValue(FALSE) is true when at least one requested permission was refused. For
        // example, {A=true, B=false} shows the toast, while an empty map or all-true results show
        // nothing. The getActivity() check means a detached fragment shows no toast.
        if (fragment.getActivity() != null && result.containsValue(Boolean.FALSE)) {
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.permission_denied));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both ad callbacks exist only to satisfy AdLoadListener; this fragment does nothing with
     * them.
     */
    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // Native 广告加载成功回调
    }

    @Override
    public void onAdLoadError() {
        // Native 广告加载失败回调
    }
}
