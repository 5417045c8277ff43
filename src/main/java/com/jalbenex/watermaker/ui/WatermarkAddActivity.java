/*
 * Lets the user place text and sticker overlays on a video, each with a time range, and export a
 * new video with those overlays burned in. onCreate connects the binding, the player, a VideoInfo
 * probe, the TimelineView and the TextDrawLayout. The draw layout reports selection changes to
 * both the timeline and this activity. Deleting an item shows a delete bar, and a delayed runnable
 * on mainHandler is scheduled and cancelled around it. exportVideo reads the text and sticker
 * banks and maps each overlay's on-screen matrix into video pixels. It builds an argument list
 * with one input per overlay plus a chained filter string, then hands that list to a DownloadTask
 * through BaseEditorActivity.startExportTask. The static TimelineItem.items colour pool is checked
 * by openVideoSelector and refilled from colorPalette in onDestroy.
 */
package com.jalbenex.watermaker.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import unnamed.ArgList;
import unnamed.ActionBarController;
import unnamed.PlaybackCallback;
import unnamed.DownloadTask;
import unnamed.PermissionResultListener;
import unnamed.UriPermissionGrant;
import unnamed.WatermarkItemListener;
import unnamed.PlayerSetupCallback;
import unnamed.InterstitialAdManager;
import unnamed.ActivityWatermarkAddBinding;
import unnamed.VideoPlayer;
import unnamed.DimenUtils;
import unnamed.TransformMatrix;
import unnamed.VideoLoadTask;
import unnamed.TimeFormatter;
import unnamed.TimelineScrollListener;
import unnamed.ButtonClickListener;
import unnamed.PermissionRequestContract;
import unnamed.ViewCompatState;
import unnamed.TimelineSelectionListener;
import unnamed.VideoInfo;
import unnamed.PremiumChecker;
import unnamed.ReplyMessenger;
import unnamed.TimelineItem;
import unnamed.StringDecryptor;
import unnamed.ViewInsetsHelper;
import unnamed.TextItem;
import unnamed.MediaItemFactory;
import unnamed.SeekBarListener;
import unnamed.PlayerBuilder;
import unnamed.HideWatermarkRunnable;
import unnamed.StickerSelectionListener;
import unnamed.StickerItem2;
import unnamed.RemoteConfig2;
import unnamed.InsetsPadding;
import unnamed.ServiceHolder;
import unnamed.AnalyticsState;
import unnamed.ResultLauncher;
import unnamed.PlayerHandle;
import unnamed.GlobalLayoutListener;
import unnamed.StateListener;
import unnamed.ClickHandler;

import video.watermaker.remover.logo.videowatermark.R;

public class WatermarkAddActivity extends BaseEditorActivity implements WatermarkItemListener, StickerSelectionListener {
    /**
     * Assigned 0 in the static initializer at the bottom of the class.
     */
    public static final int defaultIndex;

    public ActivityWatermarkAddBinding binding;
    public TextDrawLayout textDrawLayout;
    public HideWatermarkRunnable pauseHideRunnable;
    public VideoPlayer player;
    public VideoInfo videoProbe;

    /**
     * Posted 4000 ms after onItemDeleted shows the delete bar, and cancelled by hideDeleteBar; the
     * same instance is always used, so removeCallbacks can find a pending post.
     */
    public final HideWatermarkRunnable hideRunnable = new HideWatermarkRunnable(this, 0);
    /**
     * registerForActivityResult is called in a field initializer, so registration happens during
     * construction, before the activity reaches STARTED, as AndroidX requires.
     */
    public final ResultLauncher videoSelectLauncher = 
        registerForActivityResult(new PermissionRequestContract(0), new PermissionResultListener(this, 0));

    /**
     * Set to the item whose deletion is being shown in the delete bar, and reset to null by
     * hideDeleteBar.
     */
    public TimelineItem selectedItem;

    @Override
    public final void onItemDeselected(TimelineItem timelineItem) {
        // Applies only to non-text items; a null selectedItems list is treated as empty, so
        // clearSelection runs only when something is actually selected in the edit layout.
        if (timelineItem != null && !(timelineItem instanceof TextItem)) {
            ArrayList selectedItems = getEditLayout().selectedItems;
            if ((selectedItems != null ? selectedItems.size() : 0) > 0) {
                getEditLayout().clearSelection();
            }
        }
    }

    @Override
    public final void onItemDismissed(TimelineItem timelineItem) {
        // Any dismissal closes the delete bar regardless of which item was dismissed; the argument
        // is not inspected.
        this.hideDeleteBar();
    }

    @Override
    public final void onItemSelected(TimelineItem timelineItem) {
        // The counterpart of onItemDeselected: selecting a text item drops any selection held by
        // getEditLayout(), while other item types leave it untouched.
        if (timelineItem != null && timelineItem instanceof TextItem) {
            ArrayList selectedItems = getEditLayout().selectedItems;
            if ((selectedItems != null ? selectedItems.size() : 0) > 0) {
                getEditLayout().clearSelection();
            }
        }
    }

    /** The text style panel; getEditLayout().selectedItems are the texts it is open for. */
    public final TextEditFragment editLayout = new TextEditFragment();

    public TextEditFragment getEditLayout() {
        return editLayout;
    }

    public TextDrawLayout getTextDrawLayout() {
        return textDrawLayout;
    }

    @Override
    public void onBackPressed() {
        // Back (or the panel's close button) closes the text style panel before it leaves the screen.
        if (binding.textEditPanel.getVisibility() == View.VISIBLE) {
            getEditLayout().clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    public final void openVideoSelector() {
        // An empty colour pool stops the flow with the max_watermarks message. Otherwise
        // VideoSelectActivity is started with request code 1001 and an extra of 3, and its result
        // arrives in onActivityResult.
        if (TimelineItem.items.size() <= 0) {
            RemoteConfig2.showMessage(this, this.getString(R.string.max_watermarks));
        } else {
            Intent intent = new Intent(this, VideoSelectActivity.class);
            intent.putExtra(StringDecryptor.decrypt(6262531529707580943L), 3);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public final void onItemDeleted(TimelineItem timelineItem) {
        // A colour of 0 means no delete bar, hint or timer change at all.
        int color = timelineItem.color;
        if (color != 0) {
            this.selectedItem = timelineItem;
            // The hint shows the position of this item's colour as returned by
            // TimelineItem.indexOfColor.
            this.binding.deleteHint.setText(this.getString(R.string.watermark_deleted, Integer.valueOf(TimelineItem.indexOfColor(color))));
            // mutate() gives this view its own drawable state, so recolouring the indicator does
            // not change other drawables loaded from the same resource.
            Drawable background = this.binding.deleteIndicator.getBackground().mutate();
            if (background instanceof GradientDrawable) {
                GradientDrawable gradient = (GradientDrawable) background;
                gradient.setColor(timelineItem.color);
            }

            this.binding.deleteBar.setVisibility(View.VISIBLE);
            // Removing before posting restarts the 4-second window on each deletion instead of
            // stacking posts. For example, deletions at 0 s and 3 s hide the bar at 7 s, not at 4
            // s.
            this.mainHandler.removeCallbacks(this.hideRunnable);
            this.mainHandler.postDelayed(this.hideRunnable, 4000L);
        }
    }

    public final void hideDeleteBar() {
        // Clearing selectedItem and cancelling the runnable together means a later firing of
        // hideRunnable cannot act on a bar that was already closed by hand.
        this.selectedItem = null;
        this.mainHandler.removeCallbacks(this.hideRunnable);
        this.binding.deleteBar.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK (-1) is handled. data must be non-null in that case,
        // since getStringExtra is called on it directly.
        if (requestCode == 1001 && resultCode == -1) {
            data.getStringExtra(StringDecryptor.decrypt(6262528540410342927L));
            String videoPath = data.getStringExtra(StringDecryptor.decrypt(6262528518935506447L));
            VideoLoadTask loadTask = new VideoLoadTask();
            // A WeakReference lets the activity be collected if it is destroyed while the task is
            // still running.
            loadTask.activityRef = new WeakReference<>(this);
            loadTask.videoPath = videoPath;
            // The video path is passed as a field, while a third extra is passed as the task's
            // execute argument.
            loadTask.execute(new String[]{data.getStringExtra(StringDecryptor.decrypt(6262528480280800783L))});
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before any step that can end onCreate early, so onDestroy can
        // always reach binding.timeline.
        this.binding = (ActivityWatermarkAddBinding) DataBindingUtil.setContentView(this, R.layout.activity_text_watermaker);
        // Insets are applied to the root view only on API 35 and above; older versions keep the
        // default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ConstraintLayout rootView = this.binding.root;
            InsetsPadding insetsCallback = new InsetsPadding(25);
            WeakHashMap viewMap = ViewCompatState.viewMap;
            ViewInsetsHelper.applyInsets(rootView, insetsCallback);
        }

        this.setupToolbar(this.binding.toolbar);
        ActionBarController actionBar = this.getActionBarController();
        actionBar.setHomeEnabled(true);
        actionBar.setTitleVisible(true);
        Drawable navigationIcon = this.binding.toolbar.getNavigationIcon();
        String decrypted = StringDecryptor.decrypt(6262531783110651407L);
        // Requires the toolbar to have a navigation icon once setupToolbar has run;
        // getNavigationIcon returning null would throw here.
        navigationIcon.setColorFilter(Color.parseColor(decrypted), PorterDuff.Mode.SRC_IN);
        Intent intent = this.getIntent();
        // inputPath must be present in the launching intent, because both Uri.parse and new File
        // below dereference it.
        inputPath = intent.getStringExtra(StringDecryptor.decrypt(6262531748750913039L));
        // The current time in milliseconds in the name keeps successive sessions from sharing a
        // temp file. On API 29 this path, not inputPath, is the first export input.
        tempVideoPath = this.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt(6262531727276076559L);
        this.binding.exportButton.setOnClickListener(new ButtonClickListener(this, 2));
        this.binding.addButton.setOnClickListener(new ButtonClickListener(this, 3));
        this.binding.playerView.requestFocus();
        PlayerBuilder playerBuilder = new PlayerBuilder(this);
        playerBuilder.setSetupCallback(new PlayerSetupCallback(this));
        this.player = playerBuilder.build();
        // With play-when-ready set before prepare, playback starts as soon as the media item below
        // is ready.
        this.player.setPlayWhenReady(true);

        PlaybackCallback playbackCallback = new PlaybackCallback(this, 4);
        this.player.listenerSet.add(playbackCallback);
        StateListener stateListener = new StateListener() { };
        this.player.stateListeners.add(stateListener);
        this.binding.playerView.setPlayer(this.player);
        // The built-in controller is turned off; playback position is driven by the timeline and
        // seek bar listeners instead.
        this.binding.playerView.setUseController(false);
        this.textDrawLayout = (TextDrawLayout) this.binding.playerView.findViewById(R.id.textDrawLayout);
        // Cancelled in onPause so it cannot run while the activity is in the background.
        this.pauseHideRunnable = new HideWatermarkRunnable(this, 1);
        Uri videoUri;
        // On API 29 inputPath is treated as a URI string; on every other version it is treated as
        // a plain file path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            videoUri = Uri.parse(inputPath);
        } else {
            videoUri = Uri.fromFile(new File(inputPath));
        }

        this.player.setMediaItem(MediaItemFactory.create(videoUri));
        this.player.prepare();

        VideoInfo probe;
        // If probing fails, the activity finishes and returns before the timeline and listeners
        // are wired. The already-built player is still released by onDestroy.
        try {
            // The third argument is 42 dp converted to pixels for this device.
            probe = this.videoProbe = new VideoInfo(this.getApplicationContext(), inputPath, DimenUtils.dpToPx(this, 42.0F));
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
            return;
        }

        int frameCount = probe.getFrameCount();
        // The timeline is sized from the probe's frame count and duration, so it needs a
        // successfully built probe first.
        this.binding.timeline.setupTimeline(frameCount, this.videoProbe.durationMs);
        this.binding.durationText.setText(StringDecryptor.decrypt(6262531671441501711L)
                .concat(TimeFormatter.formatDuration(this.videoProbe.durationMs)));
        TimelineView trackTimeline = this.binding.timeline;
        TimelineScrollListener scrollListener = new TimelineScrollListener(this, 0);
        trackTimeline.timelineTracks.add(scrollListener);
        TimelineView zoomTimeline = this.binding.timeline;
        TimelineSelectionListener selectionListener = new TimelineSelectionListener(this, 0);
        zoomTimeline.zoomListeners.add(selectionListener);
        this.binding.timeline.setNotifyFetchFrameListener(new ReplyMessenger(this, 14));
        this.textDrawLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 4));
        this.textDrawLayout.setOnTextEditListener(new ServiceHolder(this, 14));
        // The timeline and draw layout are given references to each other, so either can reach the
        // other from its own callbacks.
        this.binding.timeline.setTextDrawLayout(this.textDrawLayout);
        this.textDrawLayout.setTimelineView(this.binding.timeline);
        TextDrawLayout drawLayout = this.textDrawLayout;
        TimelineView timelineView = this.binding.timeline;
        // Both the timeline and this activity are registered for selection events, which is how
        // onItemSelected and onItemDeselected above get called.
        drawLayout.selectionListeners.add(timelineView);
        this.textDrawLayout.selectionListeners.add(this);
        this.binding.undoButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.redoButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.binding.stickerButton.setOnClickListener(new ClickHandler(this, 11));
        this.binding.playButton.setOnClickListener(new ButtonClickListener(this, 4));

        exportButton = binding.exportButton;
        // Non-premium users get an interstitial for this activity, and a second placement is
        // preloaded with the application context so the ad manager does not hold the activity.
        if (!PremiumChecker.isPremium()) {
            InterstitialAdManager.getInstance().showForActivity(this, StringDecryptor.decrypt(6262531658556599823L));
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            String placement = StringDecryptor.decrypt(6262531594132090383L);
            adManager.preload(this.getApplicationContext(), placement);
        }

        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }

        if (this.videoProbe != null) {
            this.videoProbe.release();
        }

        TimelineView timelineView = this.binding.timeline;
        ValueAnimator cursorAnimator = timelineView.cursorAnimator;
        // A running cursor animator is cancelled so its updates stop once the activity is gone.
        if (cursorAnimator != null && cursorAnimator.isRunning()) {
            timelineView.cursorAnimator.cancel();
        }

        // Refill the shared color pool with the full palette
        ArrayList items = TimelineItem.items;
        // Clearing before re-adding leaves the pool holding exactly colorPalette in order, with no
        // duplicates of colours that were never taken.
        items.clear();
        int[] palette = TimelineItem.colorPalette;
        for (int color : palette) {
            items.add(Integer.valueOf(color));
        }
    }

    @Override
    public final void onPause() {
        // Pausing the player view and removing pauseHideRunnable go together, so nothing tied to
        // playback fires while paused.
        super.onPause();
        this.binding.playerView.onPause();
        this.mainHandler.removeCallbacks(this.pauseHideRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume does not re-post pauseHideRunnable; only the video is resumed.
        this.binding.playerView.onResume();
    }

    /**
     * Static entry point that receives the activity explicitly. It builds every argument and hands
     * the job off without waiting for the export to finish.
     */
    public static void exportVideo(WatermarkAddActivity activity) {
        LinkedHashMap<Integer, TextItem> textMap = activity.textDrawLayout.getTextBank();
        LinkedHashMap<Integer, StickerItem2> stickerMap = activity.textDrawLayout.getStickerBank();

        // With no text or sticker overlays, a message is shown and nothing is exported; the button
        // stays enabled and playback is not paused.
        if (textMap.size() == 0 && stickerMap.size() == 0) {
            RemoteConfig2.showMessage(activity, StringDecryptor.decrypt(6262531456693136911L));
            return;
        }

        HashMap filterMap = new HashMap<>();
        PlayerHandle player = (PlayerHandle) activity.binding.playerView.getPlayer();
        player.setPlayWhenReady(false);
        // Disabling the export button blocks a second export while this one is being set up.
        activity.binding.exportButton.setEnabled(false);
        activity.outputPath = activity.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt(6262531375088758287L);
        activity.legacyOutputPath = UriPermissionGrant.createOutputPath("mp4");
        File legacyOutputFile = new File(activity.legacyOutputPath);

        // Any file already at the legacy output path is deleted first, so the export does not have
        // to overwrite a stale result.
        if (legacyOutputFile.exists()) {
            legacyOutputFile.delete();
        }

        View videoSurfaceView = activity.binding.playerView.getVideoSurfaceView();
        int parentWidth = videoSurfaceView.getWidth();
        int parentHeight = videoSurfaceView.getHeight();

        // Swap the surface dimensions when its orientation differs from the video's
        if (videoSurfaceView.getWidth() > videoSurfaceView.getHeight()) {
            if (activity.videoProbe.width < activity.videoProbe.height) {
                parentWidth = videoSurfaceView.getHeight();
                parentHeight = videoSurfaceView.getWidth();
            }
        } else if (activity.videoProbe.width > activity.videoProbe.height) {
            parentWidth = videoSurfaceView.getHeight();
            parentHeight = videoSurfaceView.getWidth();
        }

        // Continuing the example, scaleX = 720/607 ≈ 1.186 and scaleY = 1280/1080 ≈ 1.185. This is
        // float division, so a zero-sized surface yields Infinity rather than throwing.
        float scaleX = (float) activity.videoProbe.width * 1.0f / (float) parentWidth;
        float scaleY = (float) activity.videoProbe.height * 1.0f / (float) parentHeight;
        StringDecryptor.decrypt(6262531319254183439L);
        StringDecryptor.decrypt(6262531229059870223L);
        int videoWidth = activity.videoProbe.width;
        StringDecryptor.decrypt(6262531173225295375L);
        StringDecryptor.decrypt(6262531100210851343L);

        StringDecryptor.decrypt(6262531010016538127L);
        StringDecryptor.decrypt(6262530937002094095L);

        ArgList exportArgs = new ArgList();
        exportArgs.add(StringDecryptor.decrypt(6262530863987650063L));

        // The base video is the first input added, so overlays take indices starting at 1 in the
        // order their inputs are added. On API 29 the base input is tempVideoPath; elsewhere it is
        // inputPath.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            exportArgs.add(activity.tempVideoPath);
        } else {
            exportArgs.add(activity.inputPath);
        }

        StringBuilder filterComplexBuilder = new StringBuilder();
        // Shared by both loops: text overlays take the first indices, and stickers continue from
        // wherever the text loop stopped.
        int inputIndex = 1;

        for (Integer textItemKey : textMap.keySet()) {
            TextItem textItem = textMap.get(textItemKey);
            TransformMatrix matrix = new TransformMatrix(textItem.matrix);
            // postScale converts the overlay's placement from surface pixels into video pixels
            // using the ratios computed above.
            matrix.postScale(scaleX, scaleY);
            matrix.getValues(matrix.values);

            try {
                // The file name contains inputIndex, so each export reuses names such as one per
                // index and overwrites files left by earlier exports.
                String watermarkPath = activity.getFilesDir().getAbsolutePath() + File.separator + StringDecryptor.decrypt(6262530851102748175L) + inputIndex + StringDecryptor.decrypt(6262530829627911695L);
                // Android ignores the quality value for PNG, so 90 has no effect on the lossless
                // output.
                try (FileOutputStream watermarkOut = new FileOutputStream(watermarkPath)) {
                    textItem.bitmap.compress(Bitmap.CompressFormat.PNG, 90, watermarkOut);
                }
                exportArgs.add(StringDecryptor.decrypt(6262530808153075215L));
                exportArgs.add(watermarkPath);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530795268173327L));
                filterComplexBuilder.append(inputIndex);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530786678238735L));

                // The overlay size is the bitmap size times the matrix scale, truncated to int.
                // For example, a 400×100 bitmap at scale 1.5 becomes 600×150.
                float scaledHeight = (float) textItem.bitmap.getHeight() * matrix.getScale();
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530769498369551L));
                filterComplexBuilder.append((int) ((float) textItem.bitmap.getWidth() * matrix.getScale()));
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530739433598479L));
                filterComplexBuilder.append((int) scaledHeight);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530730843663887L));
                // The rotation is written negated, and the same value appears in three places in
                // this overlay's filter segment.
                filterComplexBuilder.append(-matrix.getRotation());
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530692188958223L));
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530657829219855L));
                filterComplexBuilder.append(-matrix.getRotation());
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530584814775823L));
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530546160070159L));
                filterComplexBuilder.append(-matrix.getRotation());
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530503210397199L));
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530464555691535L));
                filterComplexBuilder.append(inputIndex);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530434490920463L));

                // Every overlay after the first chains from the previous overlay's labelled output
                // (inputIndex − 1); the first starts from the base video instead.
                if (inputIndex > 1) {
                    filterComplexBuilder.append(StringDecryptor.decrypt(6262530421606018575L));
                    filterComplexBuilder.append(inputIndex - 1);
                    filterComplexBuilder.append(StringDecryptor.decrypt(6262530404426149391L));
                } else {
                    filterComplexBuilder.append(StringDecryptor.decrypt(6262530395836214799L));
                }

                // The corners in order are (0,0), (w,0), (w,h) and (0,h), and mapPoints moves them
                // into video space in place.
                float[] points = new float[]{0.0f, 0.0f, (float) textItem.bitmap.getWidth(), 0.0f, (float) textItem.bitmap.getWidth(), (float) textItem.bitmap.getHeight(), 0.0f, (float) textItem.bitmap.getHeight()};
                matrix.mapPoints(points);

                // Pick the corner coordinates used as the overlay position for the current rotation
                float x = 0.0f;
                float y = 0.0f;
                float angle = matrix.getRotation();

                // Ranges share their endpoints, and the first match wins: 0 and 270 take the first
                // branch, 90 and −270 the second, 180 and −180 the third. Angles outside [−360,
                // 360] leave x and y at 0. At angle 0 the first branch takes the x of the (0,h)
                // corner and the y of the (0,0) corner.
                if ((angle <= 0.0f && angle >= -90.0f) || (angle >= 270.0f && angle <= 360.0f)) {
                    x = points[6];
                    y = points[1];
                } else if ((angle >= 0.0f && angle <= 90.0f) || (angle <= -270.0f && angle >= -360.0f)) {
                    x = points[0];
                    y = points[3];
                } else if ((angle >= 90.0f && angle <= 180.0f) || (angle <= -180.0f && angle >= -270.0f)) {
                    x = points[2];
                    y = points[5];
                } else if ((angle >= 180.0f && angle <= 270.0f) || (angle <= -90.0f && angle >= -180.0f)) {
                    x = points[4];
                    y = points[7];
                }

                filterComplexBuilder.append(StringDecryptor.decrypt(6262530370066411023L));
                filterComplexBuilder.append(inputIndex);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530340001639951L));
                filterComplexBuilder.append(x);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530297051966991L));
                filterComplexBuilder.append(y);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530288462032399L));
                // Times are converted from milliseconds to seconds; for example, startMillis 2500
                // is written as 2.5.
                filterComplexBuilder.append(textItem.startTime / 1000.0f);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530202562686479L));
                filterComplexBuilder.append(textItem.endTime / 1000.0f);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262530193972751887L));

                // An output label is appended after every overlay except the one whose index
                // equals the total overlay count.
                if (inputIndex < textMap.size() + stickerMap.size()) {
                    filterComplexBuilder.append(StringDecryptor.decrypt(6262530181087849999L));
                    filterComplexBuilder.append(inputIndex);
                    filterComplexBuilder.append(StringDecryptor.decrypt(6262530163907980815L));
                }
                // inputIndex advances only when the whole body completes; an exception skips the
                // increment, and the next overlay reuses the index.
                inputIndex++;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            filterMap.put(StringDecryptor.decrypt(6262530151023078927L), StringDecryptor.decrypt(6262530129548242447L));
        }

        for (Integer stickerItemKey : stickerMap.keySet()) {
            StickerItem2 stickerItem = stickerMap.get(stickerItemKey);
            // Whether the sticker path contains a particular fragment decides two things: two
            // extra arguments before its input, and one extra filter fragment after its position.
            boolean pathHasMarker = stickerItem.path.contains(StringDecryptor.decrypt(6262530108073405967L));
            TransformMatrix matrix = new TransformMatrix(stickerItem.matrix);
            matrix.postScale(scaleX, scaleY);
            float[] scaledValues = matrix.values;
            matrix.getValues(scaledValues);
            StringDecryptor.decrypt(6262530090893536783L);
            StringDecryptor.decrypt(6262530000699223567L);

            matrix.getScale();
            StringDecryptor.decrypt(6262529970634452495L);
            float scaleXValue = scaledValues[0];
            StringDecryptor.decrypt(6262529927684779535L);
            float translateX = scaledValues[2];
            StringDecryptor.decrypt(6262529854670335503L);
            float translateY = scaledValues[5];
            StringDecryptor.decrypt(6262529781655891471L);
            matrix.getRotation();

            if (pathHasMarker) {
                exportArgs.add(StringDecryptor.decrypt(6262529725821316623L));
                exportArgs.add(StringDecryptor.decrypt(6262529669986741775L));
            }

            exportArgs.add(StringDecryptor.decrypt(6262529661396807183L));
            // Unlike text items, a sticker is not re-encoded; its existing path is passed straight
            // in as an input.
            exportArgs.add(stickerItem.path);

            filterComplexBuilder.append(StringDecryptor.decrypt(6262529648511905295L));
            filterComplexBuilder.append(inputIndex);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529639921970703L));

            float layerHeight = stickerItem.bitmap.getHeight();
            // Sized the same way as text overlays, with bitmap dimensions times the matrix scale,
            // truncated to int.
            layerHeight = matrix.getScale() * layerHeight;
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529622742101519L));
            float layerWidth = stickerItem.bitmap.getWidth();
            filterComplexBuilder.append((int) (matrix.getScale() * layerWidth));
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529592677330447L));
            filterComplexBuilder.append((int) layerHeight);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529584087395855L));
            filterComplexBuilder.append(-matrix.getRotation());
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529545432690191L));
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529511072951823L));
            filterComplexBuilder.append(-matrix.getRotation());
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529438058507791L));
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529399403802127L));
            filterComplexBuilder.append(-matrix.getRotation());
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529356454129167L));
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529317799423503L));
            filterComplexBuilder.append(inputIndex);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529287734652431L));

            // Chains from the previous overlay's output. When the text bank is empty, the first
            // sticker takes index 1 and starts from the base video.
            if (inputIndex > 1) {
                filterComplexBuilder.append(StringDecryptor.decrypt(6262529274849750543L));
                filterComplexBuilder.append(inputIndex - 1);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262529257669881359L));
            } else {
                filterComplexBuilder.append(StringDecryptor.decrypt(6262529249079946767L));
            }

            float[] points = new float[]{0.0f, 0.0f, (float) stickerItem.bitmap.getWidth(), 0.0f, (float) stickerItem.bitmap.getWidth(), (float) stickerItem.bitmap.getHeight(), 0.0f, (float) stickerItem.bitmap.getHeight()};
            matrix.mapPoints(points);

            // Pick the corner coordinates used as the overlay position for the current rotation
            float xOffset = 0.0f;
            float yOffset = 0.0f;
            float angle = matrix.getRotation();
            if ((angle <= 0.0f && angle >= -90.0f) || (angle >= 270.0f && angle <= 360.0f)) {
                xOffset = points[6];
                yOffset = points[1];
            } else if ((angle >= 0.0f && angle <= 90.0f) || (angle <= -270.0f && angle >= -360.0f)) {
                xOffset = points[0];
                yOffset = points[3];
            } else if ((angle >= 90.0f && angle <= 180.0f) || (angle <= -180.0f && angle >= -270.0f)) {
                xOffset = points[2];
                yOffset = points[5];
            } else if ((angle >= 180.0f && angle <= 270.0f) || (angle <= -90.0f && angle >= -180.0f)) {
                xOffset = points[4];
                yOffset = points[7];
            }

            filterComplexBuilder.append(StringDecryptor.decrypt(6262529223310142991L));
            filterComplexBuilder.append(inputIndex);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529193245371919L));
            filterComplexBuilder.append(xOffset);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529150295698959L));
            filterComplexBuilder.append(yOffset);

            // The extra fragment is inserted between the position and the time range, only for
            // paths that matched above.
            if (pathHasMarker) {
                filterComplexBuilder.append(StringDecryptor.decrypt(6262529141705764367L));
            }

            filterComplexBuilder.append(StringDecryptor.decrypt(6262529090166156815L));
            filterComplexBuilder.append(stickerItem.startTime / 1000.0f);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262529004266810895L));
            filterComplexBuilder.append(stickerItem.endTime / 1000.0f);
            filterComplexBuilder.append(StringDecryptor.decrypt(6262528995676876303L));

            // Sticker indices continue after the text indices, so only the last overlay of either
            // kind omits the output label.
            if (inputIndex < textMap.size() + stickerMap.size()) {
                filterComplexBuilder.append(StringDecryptor.decrypt(6262528982791974415L));
                filterComplexBuilder.append(inputIndex);
                filterComplexBuilder.append(StringDecryptor.decrypt(6262528965612105231L));
            }

            inputIndex++;
            filterMap.put(StringDecryptor.decrypt(6262528952727203343L), StringDecryptor.decrypt(6262528931252366863L));
        }

        exportArgs.add(StringDecryptor.decrypt(6262528905482563087L));
        // The whole chained filter string is passed as one argument, placed after all the inputs.
        exportArgs.add(filterComplexBuilder.toString());
        exportArgs.add(StringDecryptor.decrypt(6262528836763086351L));
        exportArgs.add(StringDecryptor.decrypt(6262528793813413391L));

        // The output target uses SDK ≥ 29, while the input choice above uses SDK == 29 only, so on
        // API 30 and above inputPath is read and outputPath is written.
        String outputTarget = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? activity.outputPath : activity.legacyOutputPath;
        exportArgs.add(outputTarget);

        DownloadTask fetchTask = new DownloadTask(StringDecryptor.decrypt(6262528750863740431L), activity.getIntent().getStringExtra(StringDecryptor.decrypt(6262528677849296399L)), outputTarget, activity.legacyOutputPath, exportArgs.toArray());
        // The task is stored on the activity before it is started, so the activity holds a
        // reference to the running export.
        activity.exportTask = fetchTask;
        BaseEditorActivity.startExportTask(fetchTask);

        // AnalyticsState.currentScreen is set once the export has been handed off.
        AnalyticsState.currentScreen = StringDecryptor.decrypt(6262528639194590735L);

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString(StringDecryptor.decrypt(6262528622014721551L), StringDecryptor.decrypt(6262528596244917775L));
        FirebaseAnalytics.getInstance(activity).logEvent(StringDecryptor.decrypt(6262528579065048591L), analyticsBundle);
    }


    static {
        // Runs once when the class loads and fixes defaultIndex at 0.
        defaultIndex = 0;
        StringDecryptor.decrypt(6262528458805964303L);
    }
}
