/*
 * Lets the user paste a video link from the clipboard, resolves it through TTDownloader, and
 * downloads the video into a new MediaStore video entry using the shared Fetch instance from
 * FetchHolder. A click on the download button reads and checks the clipboard text and opens a
 * progress dialog. When the link is parsed, it inserts the MediaStore row and enqueues a Fetch
 * request that writes to that row. While the activity is resumed it listens to Fetch: progress
 * goes to the dialog, and half a second after completion it shows the saved file and a success
 * toast. onCreate also configures Fetch, starts DownloadService, shows the tutorial on first
 * launch and loads a native ad for non-pro users.
 */
package com.jalbenex.watermaker.ui.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.anythink.nativead.api.NativeAd;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalbenex.watermaker.download.TTData;
import com.jalbenex.watermaker.download.TTDownloader;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ActivityDownloadBinding;
import unnamed.AdGate;
import unnamed.AdInitializer;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.DownloadProgressDialog;
import unnamed.FetchConfig;
import unnamed.FetchEnums;
import unnamed.FetchError;
import unnamed.FetchHolder;
import unnamed.FetchListener;
import unnamed.ItemLimitNotifier;
import unnamed.PrioritySetting;
import unnamed.StringDecoder;
import unnamed.ToastUtil;

import video.watermaker.remover.logo.videowatermark.R;

public class DownloadActivity extends AppCompatActivity implements FetchListener {
    private static final String logTag = StringDecoder.decode(-3391641333016L);
    public static int counter;
    public ActivityDownloadBinding binding;
    /**
     * Compiled in onCreate and checked with matches(), so the whole clipboard text must fit the
     * pattern; text that only contains a link is rejected.
     */
    private Pattern urlPattern;
    /**
     * Created anew on each accepted click and stays null until the first one, which is why the
     * Fetch callbacks check for null and isShowing before using it.
     */
    public DownloadProgressDialog progressDialog;
    /**
     * Created on the activity's thread and used to delay completion handling; onStop clears
     * anything still pending.
     */
    private Handler handler = new Handler();

    /**
     * Receives the TTDownloader parse result; a null result only closes the dialog. Otherwise it
     * shows the cover in the dialog, creates a MediaStore video row named after the title, and has
     * Fetch write straight to that row's Uri, so no file path is needed.
     */
    private void startDownload(TTData data) {
        if (data != null) {
            Analytics.trackEvent(StringDecoder.decode(-2579892514072L));
            FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-2648611990808L), null);
            StringDecoder.decode(-2717331467544L);
            new StringBuilder().append(StringDecoder.decode(-2790345911576L)).append(data.data.title);
            Glide.with(this).load(data.data.cover).IIILLlIi1IilI().into(progressDialog.getImageView());
            progressDialog.clearPreview();
            // The title plus a decoded suffix becomes the display name stored in the row.
            String filename = data.data.title + StringDecoder.decode(-2914899963160L);
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(-2854770421016L), filename);
            values.put(StringDecoder.decode(-2936374799640L), 1);
            // The parsed duration is stored multiplied by 1000, so 15 becomes 15000.
            values.put(StringDecoder.decode(-2983619439896L), data.data.duration * 1000);
            values.put(StringDecoder.decode(-3022274145560L), StringDecoder.decode(-3065223818520L));
            values.put(StringDecoder.decode(-3108173491480L), StringDecoder.decode(-3194072837400L));
            // Puts the entry in a subfolder of the shared Movies directory.
            values.put(StringDecoder.decode(-3262792314136L), Environment.DIRECTORY_MOVIES + File.separator + StringDecoder.decode(-3322921856280L));
            // The insert returns the row's Uri, which becomes the Fetch destination;
            // DownloadService updates this same Uri when the download completes.
            Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Request request = new Request(data.data.play, uri);
            FetchHolder.INSTANCE.getFetch().enqueue(request,
                    DownloadActivity::onRequestEnqueued,
                    error -> {
                        // If enqueueing fails, the newly inserted row is deleted so no empty entry
                        // is left behind, and then the dialog is closed.
                        getContentResolver().delete(uri, null, null);
                        onFetchError(error);
                    }
            );
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Goes ahead only when readClipboardUrl returns non-empty text that matches the pattern;
     * otherwise nothing happens and no dialog opens.
     */
    private void onFetchClick(View view) {
        String url = readClipboardUrl();
        if (!TextUtils.isEmpty(url) && urlPattern.matcher(url).matches()) {
            progressDialog = new DownloadProgressDialog(this);
            progressDialog.show();
            // The parse result arrives in startDownload, which also closes the dialog when the
            // result is null.
            TTDownloader.getInstance().parse(url).request(this, this::startDownload);
        }
    }

    /**
     * Reads only the first clipboard item's text. Matching text is copied into the input field and
     * returned, and non-matching text shows a toast. Empty or missing clips fall through to the
     * final return. Non-pro users past AdGate's limit get the limit notice and a decoded value
     * instead of the link.
     */
    private String readClipboardUrl() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(-2107446111512L));
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).getText();
            if (!TextUtils.isEmpty(text)) {
                if (urlPattern.matcher(text).matches()) {
                    // Pro users skip the limit check. The decoded value returned here still has to
                    // pass onFetchClick's empty and pattern checks.
                    if (!AdGate.isPro() && AdGate.hasReachedLimit()) {
                        ItemLimitNotifier.show(this);
                        Analytics.trackEvent(StringDecoder.decode(-2150395784472L));
                        FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-2253474999576L), null);
                        return StringDecoder.decode(-2356554214680L);
                    }
                    String paste = text.toString();
                    binding.urlInput.setText(paste);
                    // Once the link has been copied into the input field, the clipboard's primary
                    // clip is replaced.
                    clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(-2360849181976L), StringDecoder.decode(-2365144149272L)));
                    return paste;
                } else {
                    ToastUtil.showToast(this, StringDecoder.decode(-2369439116568L));
                }
            }
        }
        return StringDecoder.decode(-2506878070040L);
    }

    /**
     * Also called on the enqueue failure path; progressDialog exists there because it is created
     * before parsing starts.
     */
    private void onFetchError(FetchError fetchError) {
        progressDialog.dismiss();
    }

    private void onDownloadComplete(Download download) {
        // The dialog may have been dismissed or never created, so the file Uri is shown only while
        // it is still visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setFileName(download.getFileUri().toString());
        }
        binding.urlInput.setText(StringDecoder.decode(-2575597546776L));
        ToastUtil.showToast(this, R.string.download_successfully);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar that was set on the line above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor(StringDecoder.decode(-1403071474968L)), PorterDuff.Mode.SRC_IN);
        binding.tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TutorialFragment.show(DownloadActivity.this);
            }
        });

        urlPattern = Pattern.compile(StringDecoder.decode(-1437431213336L));
        binding.downloadButton.setOnClickListener(this::onFetchClick);
        // Allows one download at a time, starts it automatically, retries once and runs the queue
        // in sequence; DownloadService builds the same configuration.
        final FetchConfig fetchConfiguration = new FetchConfig.Builder(this)
                .setAutoStart(true)
                .setConcurrentLimit(1)
                .setLogging(false)
                .setRetryLimit(1)
                .setPrioritization(new PrioritySetting(FetchEnums.Prioritization.SEQUENTIAL))
                .build();
        FetchHolder.INSTANCE.init(fetchConfiguration);
        // The service registers its own Fetch listener, so completion is handled there even when
        // this activity is not listening.
        startService(new Intent(this, DownloadService.class));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The first-launch flag is read and written with decoded keys. The tutorial appears only
        // while the flag is false, and the flag is set right after.
        if (!preferences.getBoolean(StringDecoder.decode(-1841158139160L), false)) {
            TutorialFragment.show(this);
            preferences.edit().putBoolean(StringDecoder.decode(-1909877615896L), true).apply();
        }
        // The ad container becomes visible only after a native ad loads; it is hidden on a load
        // error and for pro users.
        if (!AdGate.isPro()) {
            AdManager.getInstance().loadNativeAd(StringDecoder.decode(-1978597092632L), new AdLoadListener() {
                @Override
                public void onAdLoadError() {
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adContainer.bindNativeAd(nativeAd);
                }

            });
            AdInitializer.getInstance().show(StringDecoder.decode(-2043021602072L), getApplicationContext());
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native ad that onCreate loaded.
        AdManager.getInstance().destroyAd(StringDecoder.decode(-2511173037336L));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered from here until onStop, so progress and completion events
        // outside that window do not reach this activity.
        FetchHolder.INSTANCE.getFetch().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending delayed completion callbacks so onDownloadComplete does not touch views
        // after the activity has stopped.
        handler.removeCallbacksAndMessages(null);
        FetchHolder.INSTANCE.getFetch().removeListener(this);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {

    }

    @Override
    public void onAdded(Download download) {

    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {

    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Updates the dialog only when it exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(download.getProgress());
        }
    }

    @Override
    public void onPaused(Download download) {

    }

    @Override
    public void onResumed(Download download) {

    }

    @Override
    public void onCompleted(Download download) {
        // Completion is handled 500 ms later on the handler; publishing the file happens
        // separately in DownloadService's onCompleted.
        handler.postDelayed(() -> onDownloadComplete(download), 500);
    }

    @Override
    public void onCancelled(Download download) {

    }

    @Override
    public void onRemoved(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

    }

    @Override
    public void onError(Download download, FetchError fetchError, Throwable throwable) {

    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {

    }

    /**
     * Success callback for enqueue; progress and completion arrive later through the listener
     * methods instead.
     */
    private static void onRequestEnqueued(Request request) {
    }
}
