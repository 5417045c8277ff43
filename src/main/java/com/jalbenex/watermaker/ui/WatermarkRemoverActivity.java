/*
 * Drives the editor screen where the user marks coloured areas over a paused video player and then
 * exports the video. onCreate wires the player, timeline, overlay, lane and seek bar together. It
 * also applies gating: ads for non-premium users, and for premium users either a notice for videos
 * over five minutes or a daily-count dialog. refreshAreaList rebuilds the area chip row from the
 * overlay's CropRect set each time areas change. startExport checks duration and premium status
 * for each quality mode, builds a resolution message, shows ProgressFragment and runs a
 * ExportTask. exportStarted keeps onExportReady from starting twice, and isExporting is cleared on
 * every early return.
 */
package com.jalbenex.watermaker.ui;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.fragment.GuideFragment;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.ui.widget.LimitDialogs;
import com.jalbenex.watermaker.ui.widget.overlay.DynamicOverlayView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.PlayerStateListener;
import unnamed.ActionBarController;
import unnamed.PlaybackCallback;
import unnamed.ActivityBinding;
import unnamed.AlertDialogHandle;
import unnamed.LaneInteractionListener;
import unnamed.PlayerSetupCallback;
import unnamed.ActionClickListener;
import unnamed.InterstitialAdManager;
import unnamed.VideoPlayer;
import unnamed.DimenUtils;
import unnamed.ExportTask;
import unnamed.TimeFormatter;
import unnamed.ExportListener;
import unnamed.SortComparator;
import unnamed.TimelineScrollListener;
import unnamed.TimelineSelectionListener;
import unnamed.VideoInfo;
import unnamed.PremiumChecker;
import unnamed.StringDecryptor;
import unnamed.DialogButtonListener;
import unnamed.ToolbarClickListener;
import unnamed.ViewInsetsHelper;
import unnamed.MediaItemFactory;
import unnamed.InsetsPadding;
import unnamed.SeekBarListener;
import unnamed.ProgressUpdater;
import unnamed.AlertDialogBuilder;
import unnamed.PlayerBuilder;
import unnamed.StickerItemChangeListener;
import unnamed.ExportCallback;
import unnamed.CropRect;
import unnamed.AreaClickListener;
import unnamed.FrameFetchListener2;
import unnamed.BindingInflater;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * 水印区域删除编辑器页面。
 */
public class WatermarkRemoverActivity extends BaseEditorActivity implements ExportListener,ExportCallback {
    /**
     * Mode value 0 matches none of the 1, 2 or 3 branches in startExport, so it gets no duration
     * or resolution rule and takes the last quality label.
     */
    public static final int DEFAULT_EXPORT_MODE = 0;
    public ActivityBinding binding;
    public VideoPlayer player;
    public VideoInfo videoInfo;
    public DynamicOverlayView overlayView;
    public ProgressUpdater progressUpdater;
    /**
     * Cleared by dismissProgress whenever the progress overlay is hidden.
     */
    public CropRect selectedCropRect;

    /**
     * Zero until startExport first runs; if either value is zero there, both are copied from
     * videoInfo.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Posted elsewhere on mainHandler; dismissProgress removes it so a pending post cannot run
     * after the overlay is already hidden.
     */
    public final ProgressUpdater hideProgressRunnable = new ProgressUpdater(this, 0);
    /**
     * Read from the launching intent, defaulting to 0, and compared against 300000 ms (five
     * minutes) for gating. The timeline uses videoInfo.durationMs instead.
     */
    public long videoDurationMs;
    public boolean exportStarted;

    /**
     * startExport resets this to false on every path that returns before the progress UI is shown.
     */
    public boolean isExporting;

    static {
        // The results are discarded; these calls only run once, when the class is initialised.
        StringDecryptor.decrypt(6262517394970209807L);
        StringDecryptor.decrypt(6262517321955765775L);
        StringDecryptor.decrypt(6262517287596027407L);
        StringDecryptor.decrypt(6262517274711125519L);
        StringDecryptor.decrypt(6262517231761452559L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step reads its views through binding.
        binding = (ActivityBinding) BindingInflater.inflate(this, R.layout.activity_watermaker_remover);
        // From API 35, apps draw edge to edge by default, so the root layout gets an insets
        // listener to keep content clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewInsetsHelper.setInsetsListener(binding.rootLayout, new InsetsPadding(25));
        }
        setSupportActionBar(binding.toolbar);
        ActionBarController actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor(StringDecryptor.decrypt(6262521140181691919L)), PorterDuff.Mode.SRC_IN);
        videoPath = getIntent().getStringExtra(StringDecryptor.decrypt(6262521105821953551L));
        videoDurationMs = getIntent().getLongExtra(StringDecryptor.decrypt(6262521084347117071L), 0);
        // Gives each launch a distinct output name in app-private storage by using the current
        // time in milliseconds.
        outputPath = getFilesDir().getAbsolutePath()
                + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt(6262521045692411407L);
        binding.playerView.requestFocus();
        PlayerBuilder builder = new PlayerBuilder(this);
        builder.setSetupCallback(new PlayerSetupCallback(this));
        player = builder.build();
        // The player starts paused, so playback only begins through the custom controls.
        player.setPlayWhenReady(false);
        player.setRepeatMode(0);
        player.stateListeners.add(new PlayerStateListener(this, 3));
        binding.playerView.setPlayer(player);
        // The built-in controller is off because the seek bar, timeline and buttons below drive
        // playback instead.
        binding.playerView.setUseController(false);
        // The overlay is looked up inside playerView, so the drawn areas sit over the video
        // surface.
        overlayView = binding.playerView.findViewById(R.id.OverlayView);
        progressUpdater = new ProgressUpdater(this, 1);
        Uri uri;
        // Only on Android 10 is videoPath parsed as a URI string. On every other version it is
        // treated as a file path, so "/x/a.mp4" becomes a file URI.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            uri = Uri.parse(videoPath);
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }
        player.setMediaItem(MediaItemFactory.fromUri(uri));
        player.prepare();
        player.listenerSet.add(new PlaybackCallback(this, 5));
        binding.backButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.nextButton.setOnClickListener(new ActionClickListener(this, 3));
        // If VideoInfo cannot be built, the activity finishes before any listeners, ads or the
        // guide are set up. onDestroy still runs, which is why it null-checks videoInfo.
        try {
            videoInfo = new VideoInfo(getApplicationContext(), videoPath, DimenUtils.dpToPx(this, 42.0F));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        int frameRate = videoInfo.getFrameRate();
        // The timeline is sized from the decoded frame rate and duration, not from the intent
        // extra.
        binding.timelineView.setupTimeline(frameRate, videoInfo.durationMs);
        binding.durationText.setText(StringDecryptor.decrypt(6262520989857836559L).concat(TimeFormatter.format(videoInfo.durationMs)));
        // The resolution is added to the subtitle only when both dimensions are positive.
        if (videoInfo.width > 0 && videoInfo.height > 0) {
            binding.toolbar.setSubtitle(TimeFormatter.format(videoInfo.durationMs) + StringDecryptor.decrypt(6262520976972934671L) + videoInfo.width + StringDecryptor.decrypt(6262520959793065487L) + videoInfo.height);
        }
        binding.timelineView.timelineTracks.add(new TimelineScrollListener(this, 1));
        binding.timelineView.zoomListeners.add(new TimelineSelectionListener(this, 1));
        binding.timelineView.setNotifyFetchFrameListener(new FrameFetchListener2(this, 11));
        binding.editButton.setOnClickListener(new ActionClickListener(this, 1));
        overlayView.setStickerItemChangeListener(new StickerItemChangeListener(this));
        overlayView.setTimelineView(binding.timelineView);
        binding.laneView.setLaneInteractionListener(new LaneInteractionListener(this, 16));
        binding.addAreaButton.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.removeAllButton.setOnClickListener(new ToolbarClickListener(this, 1));
        // First pass with the overlay as it starts, which sets the empty-state hint, the counter
        // and the disabled export style.
        refreshAreaList();
        // Non-premium users get a banner, a preloaded interstitial and an interstitial shown right
        // away. The dialogs below are reached only on the premium branch.
        if (!PremiumChecker.isPremium()) {
            binding.adContainer.loadBanner(StringDecryptor.decrypt(6262520951203130895L), this);
            InterstitialAdManager.getInstance().preload(this.getApplicationContext(), StringDecryptor.decrypt(6262520886778621455L));
            InterstitialAdManager.getInstance().showForActivity(this, StringDecryptor.decrypt(6262520822354112015L));
        } else {
            binding.adContainer.setVisibility(View.GONE);
            // A video over five minutes gets a non-cancelable notice, and the daily-count check is
            // skipped for it.
            if (videoDurationMs > 300000) {
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_duration_limit_notice, null, false);
                View btFull = v.findViewById(R.id.bt_full);
                View tvCancel = v.findViewById(R.id.tv_cancel);
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).setView(v);
                dialogBuilder.params.cancelable = false;
                AlertDialogHandle dialog = dialogBuilder.create();
                dialog.show();
                btFull.setOnClickListener(new DialogButtonListener(dialog, this, 1));
                tvCancel.setOnClickListener(new DialogButtonListener(dialog, this, 2));
            } else {
                // A daily counter kept in the "billing" preferences. If more than 86400000 ms (24
                // hours) have passed since removeTime, the count is reset to 0. Otherwise a count
                // of 5 or more shows the limit dialog. Example: removeTime one hour ago with a
                // count of 5 shows the dialog, while 25 hours ago resets the count. removeTime
                // itself is not written here.
                SharedPreferences preferences = RemoverApp.instance.getSharedPreferences("billing", MODE_PRIVATE);
                long timePre = preferences.getLong("removeTime", 0);
                int frequency = preferences.getInt("removeFrequency", 0);
                long nowTime = System.currentTimeMillis();
                if (nowTime - timePre > 86400000) {
                    preferences.edit().putInt("removeFrequency", 0).apply();
                } else {
                    if (frequency > 4) {
                        View v = LayoutInflater.from(this).inflate(R.layout.dialog_frequency_limit, null, false);
                        View btFull = v.findViewById(R.id.bt_full);
                        View tvCancel = v.findViewById(R.id.tv_cancel);
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).setView(v);
                        // A non-cancelable dialog leaves the user only the two buttons to close
                        // it.
                        dialogBuilder.params.cancelable = false;
                        AlertDialogHandle dialog = dialogBuilder.create();
                        dialog.show();
                        btFull.setOnClickListener(new ActionClickListener(this, 0));
                        tvCancel.setOnClickListener(new DialogButtonListener(dialog, this, 0));
                        FirebaseAnalytics.getInstance(this).logEvent(StringDecryptor.decrypt(6262520757929602575L), null);
                    }
                }
            }
        }
        // Assigns the back button to the field inherited from BaseEditorActivity.
        backButton = binding.backButton;
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 7));
        // The guide is shown only while the flag in the default preferences is false; the flag is
        // set right after, so it appears once per install.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!preferences.getBoolean(StringDecryptor.decrypt(6262520676325223951L), false)) {
            GuideFragment.show(this);
            preferences.edit().putBoolean(StringDecryptor.decrypt(6262520624785616399L), true).apply();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player and videoInfo are released first. Both are null-checked because onCreate can
        // finish before creating them.
        if (player != null) {
            player.release();
        }
        if (videoInfo != null) {
            videoInfo.release();
        }
        // Passing null removes every pending runnable and message, including progressUpdater and
        // hideProgressRunnable.
        mainHandler.removeCallbacksAndMessages(null);
        TimelineView timelineView = binding.timelineView;
        ValueAnimator animator = timelineView.cursorAnimator;
        // A running timeline animator is cancelled so it stops driving a view whose activity is
        // gone.
        if (animator != null && animator.isRunning()) {
            timelineView.cursorAnimator.cancel();
        }
        binding.adContainer.destroyBanner();
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Progress polling stops while paused; onResume does not repost progressUpdater itself.
        mainHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }

    /**
     * Refreshes the counter, hints, export button style and chip row from the overlay's current
     * CropRect set. It also redraws the lane stickers so every view matches the same set.
     */
    public final void refreshAreaList() {
        // A null set counts as zero areas.
        int areaCount = overlayView.getCropRect() == null ? 0 : overlayView.getCropRect().size();
        // The limit is 3 areas for premium users and 2 otherwise. Reaching it only dims
        // addAreaButton here; clicks are not blocked in this method.
        int maxAreas = PremiumChecker.isPremium() ? 3 : 2;
        // With zero areas the text comes from the areas_count resource; otherwise it is built by
        // concatenation as count, separator, limit.
        if (areaCount == 0) {
            binding.areaCountText.setText(getString(R.string.areas_count, areaCount, maxAreas));
        } else {
            binding.areaCountText.setText(areaCount + StringDecryptor.decrypt(6262520573246008847L) + maxAreas);
        }
        // The empty hint shows only for non-premium users with no areas, while noAreaView shows
        // for anyone with none.
        boolean showHint = areaCount == 0 && !PremiumChecker.isPremium();
        binding.emptyHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
        boolean hasAreas = areaCount > 0;
        binding.noAreaView.setVisibility(areaCount == 0 ? View.VISIBLE : View.GONE);
        binding.exportButton.setBackgroundResource(hasAreas ? R.drawable.editor_export_bg : R.drawable.editor_export_disabled_bg);
        binding.exportButton.setTextColor(Color.parseColor(hasAreas ? StringDecryptor.decrypt(6262520556066139663L) : StringDecryptor.decrypt(6262520521706401295L)));
        binding.addAreaButton.setAlpha(areaCount >= maxAreas ? 0.4F : 1.0F);
        // The row is cleared and rebuilt from scratch, so repeated calls never duplicate chips.
        binding.areaListContainer.removeAllViews();
        // Sorting a copy leaves the overlay's own collection order untouched.
        ArrayList<CropRect> areaList = new ArrayList<>(overlayView.getCropRect());
        Collections.sort(areaList, new SortComparator(16));
        int height = DimenUtils.dpToPx(this, 30.0F);
        int pad = DimenUtils.dpToPx(this, 11.0F);
        int margin = DimenUtils.dpToPx(this, 7.0F);
        // With two or fewer areas the filled chip also shows its start-to-end range. With three
        // (premium only) it shows just the colour label, to save width.
        boolean compactArea = areaList.size() <= 2;
        for (CropRect area : areaList) {
            // The selected area gets a filled chip with a separate close target
            // (AreaClickListener mode 0). The others get an outlined chip that is clickable as a
            // whole (mode 1).
            boolean drawn = area.selected;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DimenUtils.dpToPx(this, 9.0F));
            // -2 is WRAP_CONTENT width, with a fixed 30 dp height and a 7 dp end margin between
            // chips.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-2, height);
            lp.setMarginEnd(margin);
            if (drawn) {
                bg.setColor(area.color);
                LinearLayout wrap = new LinearLayout(this);
                wrap.setOrientation(LinearLayout.HORIZONTAL);
                wrap.setGravity(Gravity.CENTER_VERTICAL);
                wrap.setBackground(bg);
                TextView tvName = new TextView(this);
                tvName.setGravity(Gravity.CENTER);
                tvName.setTextSize(12.0F);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvName.setSingleLine(true);
                tvName.setTextColor(-587202560);
                tvName.setPadding(pad, 0, 0, 0);
                String label = compactArea
                        ? StringDecryptor.decrypt(6262520487346662927L) + CropRect.colorLabel(area.color) + StringDecryptor.decrypt(6262520478756728335L) + TimeFormatter.format(area.startTime) + StringDecryptor.decrypt(6262520465871826447L) + TimeFormatter.format(area.endTime)
                        : StringDecryptor.decrypt(6262520457281891855L) + CropRect.colorLabel(area.color);
                tvName.setText(label);
                wrap.addView(tvName, new LinearLayout.LayoutParams(-2, -1));
                TextView tvClose = new TextView(this);
                tvClose.setGravity(Gravity.CENTER);
                tvClose.setText(StringDecryptor.decrypt(6262520448691957263L));
                tvClose.setTextSize(16.0F);
                tvClose.setTextColor(-1728053248);
                tvClose.setPadding(DimenUtils.dpToPx(this, 8.0F), 0, pad, 0);
                tvClose.setOnClickListener(new AreaClickListener(this, area, 0));
                wrap.addView(tvClose, new LinearLayout.LayoutParams(-2, -1));
                binding.areaListContainer.addView(wrap, lp);
            } else {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12.0F);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setSingleLine(true);
                tv.setPadding(pad, 0, pad, 0);
                bg.setStroke(DimenUtils.dpToPx(this, 1.5F), area.color);
                tv.setTextColor(area.color);
                String label = StringDecryptor.decrypt(6262520440102022671L) + CropRect.colorLabel(area.color);
                tv.setText(label);
                tv.setBackground(bg);
                tv.setOnClickListener(new AreaClickListener(this, area, 1));
                binding.areaListContainer.addView(tv, lp);
            }
        }
        // The lane stickers share the same CropRect objects, so they are invalidated to redraw
        // with the new state.
        for (StickerTimelineView v : binding.laneView.stickerViews) {
            v.invalidate();
        }
    }

    public final void dismissProgress() {
        // Also cancels the pending hide runnable, so it cannot fire a second time later.
        selectedCropRect = null;
        mainHandler.removeCallbacks(hideProgressRunnable);
        binding.progressOverlay.setVisibility(View.GONE);
    }

    @Override
    public final void onExportReady() {
        StringDecryptor.decrypt(6262517742862560783L);
        StringDecryptor.decrypt(6262517669848116751L);
        // Only the first call starts an export; later calls are ignored until
        // onExportAvailableChanged sets the flag again.
        if (exportStarted) {
            return;
        }
        exportStarted = true;
        startExport(1);
    }

    /**
     * 导出视频。
     */
    public final void startExport(int exportMode) {
        // Width and height are taken from videoInfo if either one has not been set yet.
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = videoInfo.width;
            videoHeight = videoInfo.height;
        }
        int width = videoWidth;
        int height = videoHeight;
        String msg = StringDecryptor.decrypt(6262518507366739471L);
        // Mode 1 rejects any video over five minutes whatever the premium status. It then scales
        // only when the short side is under 680: the long side becomes long × 720 / short,
        // truncated and raised to even. Example: 854x480 gives 1281, which becomes 1282. 1280x540
        // gives 1706, which stays. 1920x1080 keeps the default message.
        if (exportMode == 1) {
            if (videoDurationMs > 300000) {
                // 判断时长
                LimitDialogs.showExportLimitDialog(this,getResources().getString(R.string.feature_duration) , StringDecryptor.decrypt(6262518498776804879L));
                isExporting = false;
                return;
            }
            if (width != 0 && height != 0) {
                // 标准画质导出，720p
                if (height < width) {
                    // 横屏
                    if (height < 680) {
                        int w = (int) (width * 720.0F / height);
                        if (w % 2 != 0) {
                            w++;
                        }
                        msg = StringDecryptor.decrypt(6262518464417066511L) + w + StringDecryptor.decrypt(6262518430057328143L);
                    }
                } else {
                    // 竖屏
                    if (width < 680) {
                        int h = (int) (height * 720.0F / width);
                        if (h % 2 != 0) {
                            h++;
                        }
                        msg = StringDecryptor.decrypt(6262518408582491663L) + h;
                    }
                }
            }
        }
        // Mode 2 needs premium. Non-premium users get the duration message if the video is over
        // five minutes, otherwise the billing page. Premium users always scale the short side to
        // 1080. Example: 1920x1080 gives 1920, and 720x1280 portrait gives 1920.
        if (exportMode == 2) {
            if (!PremiumChecker.isPremium()) {
                if (videoDurationMs > 300000) {
                    LimitDialogs.showExportLimitDialog(this,getResources().getString(R.string.feature_duration) , StringDecryptor.decrypt(6262518357042884111L));
                } else {
                    // 推付费页
                    BillingActivity.start(this,StringDecryptor.decrypt(6262518296913341967L));
                }
                isExporting = false;
                return;
            }
            if (width != 0 && height != 0) {
                // 高画质导出，1080p
                if (height < width) {
                    // 横屏
                    int w = (int) (width * 1080.0F / height);
                    if (w % 2 != 0) {
                        w++;
                    }
                    msg = StringDecryptor.decrypt(6262518228193865231L) + w + StringDecryptor.decrypt(6262518193834126863L);
                } else {
                    // 竖屏
                    int h = (int) (height * 1080.0F / width);
                    if (h % 2 != 0) {
                        h++;
                    }
                    msg = StringDecryptor.decrypt(6262518168064323087L) + h;
                }
            }
        }
        // Mode 3 has no resolution rule. It is blocked only for non-premium users with videos over
        // five minutes, and otherwise keeps the default message.
        if (exportMode == 3 && videoDurationMs > 300000 && !PremiumChecker.isPremium()) {
            LimitDialogs.showExportLimitDialog(this,getResources().getString(R.string.feature_duration) , StringDecryptor.decrypt(6262518503071772175L));
            isExporting = false;
            return;
        }

        StringDecryptor.decrypt(6262518112229748239L);
        StringDecryptor.decrypt(6262518039215304207L);
        // The progress UI is skipped while finishing, but the ExportTask below still runs either
        // way.
        if (!isFinishing()) {
            progressFragment = ProgressFragment.show(this,R.string.dialog_title_rm, this);
            // The label is chosen by mode: 2, then 1, with every other mode sharing the last one.
            String qualityLabel = exportMode == 2
                    ? StringDecryptor.decrypt(6262520431512088079L)
                    : exportMode == 1
                    ? StringDecryptor.decrypt(6262520379972480527L)
                    : StringDecryptor.decrypt(6262520332727840271L);
            progressFragment.setQualityLabel(qualityLabel);
            ArrayList<CropRect> areaList = new ArrayList<>(overlayView.getCropRect());
            // Uses comparator 15, where the chip row uses 16, so the progress list may be ordered
            // differently from the editor row.
            Collections.sort(areaList, new SortComparator(15));
            int[] colors = new int[areaList.size()];
            String[] labels = new String[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) {
                CropRect area = areaList.get(i);
                colors[i] = area.color;
                labels[i] = StringDecryptor.decrypt(6262520315547971087L) + CropRect.colorLabel(area.color) + StringDecryptor.decrypt(6262520306958036495L) + TimeFormatter.format(area.startTime)+ StringDecryptor.decrypt(6262520289778167311L) + TimeFormatter.format(area.endTime);
            }
            progressFragment.setAreaList(colors, labels);
        }
        // The task gets either the default message or the resolution message built above.
        ExportTask task = new ExportTask(this,msg );
        task.execute();
        // Non-premium users have the interstitial callback detached and the next ad preloaded
        // after each export starts.
        if (!PremiumChecker.isPremium()) {
            InterstitialAdManager.getInstance().removeCallback(StringDecryptor.decrypt(6262517991970663951L));
            InterstitialAdManager.getInstance().preload(this.getApplicationContext(),StringDecryptor.decrypt(6262517927546154511L) );
        }
    }

    @Override
    public final void onExportAvailableChanged(boolean hasValidAreas) {
        // The flag takes the argument's value, and startExport(1) runs on every call whatever that
        // value is.
        exportStarted = hasValidAreas;
        startExport(1);
        StringDecryptor.decrypt(6262517863121645071L);
        StringDecryptor.decrypt(6262517790107201039L);
    }

    /**
     * Called by the export task once its job is with the export service, so that a later
     * interstitial result may start an export again.
     */
    public final void continueExport() {
        exportStarted = false;
    }

    /**
     * 插屏广告加载后回调。
     */
    @Override
    public final void onAdLoaded() {
        // Both decrypt results are discarded; no screen state changes here.
        StringDecryptor.decrypt(6262517626898443791L);
        StringDecryptor.decrypt(6262517553883999759L);
    }

    /**
     * 插屏广告显示后回调。
     */
    @Override
    public final void onAdShow() {
        // As with onAdLoaded, the results are discarded and nothing else happens.
        StringDecryptor.decrypt(6262517506639359503L);
        StringDecryptor.decrypt(6262517433624915471L);
    }
}
