/*
 * Runs a screen for trimming a video to one continuous time range and exporting that range.
 * onCreate reads the source duration, restores or initialises the start and end marks, and wires a
 * paused player, a frame-strip timeline and buttons to this activity. Handle moves go through
 * adjustHandle, which keeps the range valid, then refreshes the timeline, labels and preview
 * position. startMs, endMs and durationMs are shared by every method and are assumed to already
 * satisfy clampRange. Export passes the selected start and length to startExport, and back
 * navigation asks before discarding a changed range.
 */
package com.jalbenex.watermaker.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalbenex.watermaker.ui.timeline.TrimView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.WeakHashMap;

import unnamed.ActionBarController;
import unnamed.AlertDialogBuilder;
import unnamed.AlertParams;
import unnamed.AnalyticsState;
import unnamed.ArgList;
import unnamed.BackPressedCallback;
import unnamed.BarSeekCallback;
import unnamed.ButtonClickListener;
import unnamed.ColorResolver;
import unnamed.CursorHandle;
import unnamed.DimenUtils;
import unnamed.DiscardClickListener;
import unnamed.DispatchRunnable;
import unnamed.DownloadTask;
import unnamed.FrameFetcher;
import unnamed.HandleSelectedHost;
import unnamed.InsetsPadding;
import unnamed.InterstitialAdManager;
import unnamed.MediaItemFactory;
import unnamed.OnFetchFrameListener;
import unnamed.PlaybackCallback;
import unnamed.PlayerBuilder;
import unnamed.PlayerSetupCallback;
import unnamed.PremiumChecker;
import unnamed.ProgressListener;
import unnamed.StringDecryptor;
import unnamed.TickConfig;
import unnamed.TimeFormatter;
import unnamed.VideoCutBinding;
import unnamed.VideoInfo;
import unnamed.VideoPlayer;
import unnamed.ViewCompatState;
import unnamed.ViewInsetsHelper;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoCutActivity extends BaseEditorActivity {

    public static final int defaultIndex = 0;

    /**
     * Shortest selection allowed; clampRange, adjustHandle and canExport all keep the range at
     * least this long.
     */
    private static final long MIN_TRIM_MS = 500L;
    /**
     * Opacity given to the export button while canExport is false.
     */
    private static final float EXPORT_DISABLED_ALPHA = 0.55f;

    public VideoCutBinding binding;
    public VideoPlayer player;
    public VideoInfo frameExtractor;
    public DispatchRunnable pendingTask;
    public long durationMs;
    public long startMs;
    public long endMs;
    /**
     * Chooses which edge the preview seeks to after a handle move: the start mark when true, just
     * before the end mark when false.
     */
    public boolean startHandleActive = true;
    /**
     * True when the range differs from the full video; confirmExit shows its dialog only then.
     */
    public boolean trimmed;

    static {
        StringDecryptor.decrypt(6262525430854020623L);
        StringDecryptor.decrypt(6262525357839576591L);
        StringDecryptor.decrypt(6262525289120099855L);
        StringDecryptor.decrypt(6262525228990557711L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_cut);
        // The root layout gets an insets listener only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WeakHashMap viewMap = ViewCompatState.viewMap;
            ViewInsetsHelper.setInsetsListener(binding.rootLayout, new InsetsPadding(21));
        }
        setupToolbar(binding.toolbar);
        ActionBarController actionBar = getActionBarController();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        Drawable navigationIcon = binding.toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(
                    ColorResolver.getColor(this, R.color.editor_text_mid),
                    PorterDuff.Mode.SRC_IN);
        }
        // Back presses go through this callback rather than closing the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 8));

        // If the source cannot be opened for frame reading, the user is told and the screen closes
        // before any player is created.
        try {
            frameExtractor = new VideoInfo(
                    getApplicationContext(),
                    inputPath,
                    DimenUtils.dpToPx(this, 48));
        } catch (Exception ignored) {
            StringDecryptor.decrypt(6262526676394536463L);
            StringDecryptor.decrypt(6262526603380092431L);
            Toast.makeText(this, R.string.trim_playback_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Negative durations become 0, and a zero length closes the screen, so every later
        // division by the duration has a positive divisor.
        durationMs = Math.max(0L, frameExtractor.durationMs);
        if (durationMs <= 0L) {
            Toast.makeText(this, R.string.trim_playback_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        AnalyticsState.duration = TimeFormatter.formatDuration(durationMs);

        // A fresh start selects the whole video; a recreated screen reads the range and active
        // handle back from the bundle, defaulting to the full range.
        if (savedInstanceState == null) {
            startMs = 0L;
            endMs = durationMs;
            startHandleActive = true;
        } else {
            startMs = savedInstanceState.getLong(StringDecryptor.decrypt(6262526384336760335L), 0L);
            endMs = savedInstanceState.getLong(StringDecryptor.decrypt(6262526315617283599L), durationMs);
            startHandleActive = savedInstanceState.getBoolean(StringDecryptor.decrypt(6262526255487741455L), true);
        }
        // Repairs restored values that no longer fit, then derives trimmed from the result.
        clampRange();
        updateTrimmed();

        binding.playerView.requestFocus();
        PlayerBuilder builder = new PlayerBuilder(this);
        builder.setCallback(new PlayerSetupCallback(this));

        player = builder.build();
        // The player starts paused; playback waits for the play button.
        player.setPlayWhenReady(false);
        player.setRepeatMode(0);
        // Created here so onPause can remove it from the handler.
        pendingTask = new DispatchRunnable(this, 10);
        player.listeners.add(new PlaybackCallback(this, 3));
        player.progressListeners.add(new ProgressListener(0));
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        // On Android 10 exactly, inputPath is parsed as a URI string; on every other version it is
        // treated as a file path.
        player.setMediaItem(MediaItemFactory.fromUri(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? Uri.parse(inputPath)
                : Uri.fromFile(new File(inputPath))));
        player.prepare();
        // player.seekTo moves the video itself, while the activity's seekTo updates the position
        // label and timeline cursor; both are needed to keep them in step.
        player.seekTo(startMs);
        seekTo(startMs);

        binding.trimView.setSeekMode(true);
        binding.trimView.setOnBarSeekListener(new BarSeekCallback(this, 11));
        binding.trimView.setOnHandleSelectedListener(new HandleSelectedHost(this, 12));
        binding.trimView.setNotifyFetchFrameListener(new FrameFetcher(this, 11));

        // Set up the timeline: a single tick configuration spanning the whole video.
        int frameWidth = frameExtractor.getFrameWidth();
        TrimView trimView = binding.trimView;
        long duration = durationMs;
        long start = startMs;
        // The timeline's fields are set directly: full duration, initial time, frame width and a
        // selection spanning the whole video before the real range is applied below.
        trimView.dataReady = true;
        trimView.duration = duration;
        trimView.currentTime = start;
        trimView.framePixelWidth = frameWidth;
        trimView.rightBoundTime = duration;
        trimView.selectionStartTime = 0L;
        trimView.selectionEndTime = duration;
        TickConfig tickConfig = new TickConfig();
        // Tick spacing divides the duration into 14 units, with major ticks every third unit; for
        // 70000 ms, minor ticks fall every 5000 ms and major every 15000 ms.
        int tickUnit = (int) (duration / 14L);
        tickConfig.majorInterval = tickUnit * 3;
        tickConfig.minorInterval = tickUnit;
        tickConfig.maxTime = (int) duration;
        tickConfig.format = "mm:ss";
        tickConfig.width = trimView.contentWidth - DimenUtils.dpToPx(trimView.getContext(), 20.0F);
        HashMap tickConfigs = trimView.tickConfigs;
        Integer firstKey = 0;
        tickConfigs.put(firstKey, tickConfig);
        // Time covered by one thumbnail is frameWidth times total time over view width; 144 px,
        // 60000 ms and 1080 px give 8000 ms. A result of 0 or less falls back to the whole
        // duration.
        if ((trimView.frameInterval = (int) (trimView.framePixelWidth * ((TickConfig) tickConfigs.get(firstKey)).maxTime
                * 1.0F / trimView.contentWidth)) <= 0) {
            trimView.frameInterval = (int) trimView.rightBoundTime;
        }
        // Index 1 is picked only if the map holds more than one configuration; with just the entry
        // put above, index 0 is used.
        trimView.setTickConfigIndex(tickConfigs.size() > 1 ? 1 : 0);
        ViewGroup.LayoutParams layoutParams = trimView.getLayoutParams();
        layoutParams.width = ((TickConfig) tickConfigs.get(trimView.tickConfigIndex)).width;
        trimView.setLayoutParams(layoutParams);
        // Pixels per millisecond used to map times onto the timeline width.
        trimView.scale = (float) trimView.getCurTimeTickConfig().width / trimView.rightBoundTime;
        // Both handles are loaded with the same drawable; the first becomes the start handle and
        // the second the end handle.
        Vector handles = CursorHandle.loadHandles(trimView.getResources(), trimView.handleHeight, R.drawable.ic_drag,
                R.drawable.ic_drag);
        trimView.leftHandle = (CursorHandle) handles.get(0);
        trimView.rightHandle = (CursorHandle) handles.get(1);
        if (trimView.seekMode) {
            long totalTime = trimView.rightBoundTime;
            int timePerFrame = trimView.getTimePreFrame();
            int interval = trimView.frameInterval;
            // Rounds the per-frame time down to a multiple of the interval, but never below one
            // interval. With 20000 and 8000 the step is 16000, so frames are requested at 0,
            // 16000, 32000 and 48000 for a 60000 ms video; with 5000 the step becomes 8000.
            int step = Math.max(timePerFrame / interval * interval, interval);
            for (long time = 0L; time <= totalTime; time += (long) step) {
                OnFetchFrameListener listener = trimView.fetchFrameListener;
                if (listener != null) {
                    ((FrameFetcher) listener).fetchFrame(time);
                }
            }
        }
        // Applies the restored or clamped range after the full-range defaults set above.
        binding.trimView.setSelectionRange(startMs, endMs);
        binding.trimView.setCurrentTime(startMs);

        // One listener type serves all six buttons, told apart by the index passed in.
        binding.exportButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.playButton.setOnClickListener(new ButtonClickListener(this, 1));
        binding.rewindButton.setOnClickListener(new ButtonClickListener(this, 2));
        binding.forwardButton.setOnClickListener(new ButtonClickListener(this, 3));
        binding.setStartButton.setOnClickListener(new ButtonClickListener(this, 4));
        binding.setEndButton.setOnClickListener(new ButtonClickListener(this, 5));
        // Screen readers announce duration changes without interrupting current speech.
        binding.durationText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        updateUi();

        // Banner and interstitial ads are requested only for non-premium users; premium users get
        // the banner area hidden.
        if (!PremiumChecker.isPremium()) {
            binding.adContainer.loadBanner(StringDecryptor.decrypt(6262526513185779215L), this);
            InterstitialAdManager
                    .getInstance()
                    .preload(getApplicationContext(), StringDecryptor.decrypt(6262526448761269775L));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
        // Hands the export button to the base class field.
        exportButton = binding.exportButton;
    }

    /**
     * Leaves at once when the range is still the full video; otherwise asks before discarding, and
     * only the discard button's listener acts further.
     */
    public final void confirmExit() {
        if (!trimmed) {
            finish();
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        AlertParams params = builder.params;
        params.title = params.context.getText(R.string.trim_discard_title);
        params.message = params.context.getText(R.string.trim_discard_message);
        builder.setNegativeButton(R.string.trim_keep_editing, null)
                .setPositiveButton(R.string.trim_discard, new DiscardClickListener(this, 1))
                .create().show();
    }

    public final boolean canExport() {
        // Requires a positive duration and a span of at least MIN_TRIM_MS; for example 1000 to
        // 1400 ms fails, 1000 to 1500 ms passes.
        return durationMs > 0L && endMs - startMs >= MIN_TRIM_MS;
    }

    /**
     * Pauses playback and disables the button to stop a second export, then builds the argument
     * list for startExport.
     */
    public final void exportVideo() {
        player.setPlayWhenReady(false);
        binding.exportButton.setEnabled(false);
        ArgList args = new ArgList();
        args.add(StringDecryptor.decrypt(6262526156703493647L));
        // Start is written in seconds with US formatting so the decimal mark is always a dot;
        // startMs 1500 becomes 1.5.
        args.add(String.format(Locale.US, StringDecryptor.decrypt(6262526178178330127L), startMs / 1000.0));
        args.add(StringDecryptor.decrypt(6262526139523624463L));
        args.add(StringDecryptor.decrypt(6262526075099115023L));
        // The length, not the end time, is passed; 1500 to 4250 ms gives 2.75.
        args.add(String.format(Locale.US, StringDecryptor.decrypt(6262526178178330127L), (endMs - startMs) / 1000.0));
        args.add(StringDecryptor.decrypt(6262526062214213135L));
        // Input is the URI only on Android 10 exactly, while output below uses the URI on Android
        // 10 and later.
        args.add(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? inputUri : inputPath);
        args.add(StringDecryptor.decrypt(6262526049329311247L));
        args.add(StringDecryptor.decrypt(6262526014969572879L));
        args.add(StringDecryptor.decrypt(6262525993494736399L));
        args.add(StringDecryptor.decrypt(6262525959134998031L));
        args.add(StringDecryptor.decrypt(6262525937660161551L));
        args.add(StringDecryptor.decrypt(6262525856055782927L));
        args.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? outputUri : outputPath);
        // The task is kept in the inherited downloadTask field and gets both the chosen output
        // form and the plain output path.
        BaseEditorActivity.startExport(downloadTask = new DownloadTask(
                StringDecryptor.decrypt(6262525847465848335L),
                getIntent().getStringExtra(StringDecryptor.decrypt(6262525783041338895L)),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? outputUri : outputPath,
                outputPath,
                args.toArray()));
        // Records the screen and an analytics event after the export has been started.
        AnalyticsState.currentScreen = StringDecryptor.decrypt(6262525744386633231L);
        Bundle params = new Bundle();
        params.putString(
                StringDecryptor.decrypt(6262525722911796751L),
                StringDecryptor.decrypt(6262525697141992975L));
        FirebaseAnalytics.getInstance(this).logEvent(
                StringDecryptor.decrypt(6262525675667156495L),
                params);
    }

    /**
     * Clamps to the video bounds, so -200 shows 0, and updates only the label and timeline cursor;
     * callers move the player separately.
     */
    public final void seekTo(long timeMs) {
        long target = Math.max(0L, Math.min(timeMs, durationMs));
        binding.positionText.setText(TimeFormatter.format(target));
        binding.trimView.setCurrentTime(target);
    }

    /**
     * Recomputes all labels from the shared range fields, so it must run after any change to
     * startMs, endMs or durationMs.
     */
    public final void updateUi() {
        String start = TimeFormatter.format(startMs);
        String end = TimeFormatter.format(endMs);
        String duration = TimeFormatter.format(endMs - startMs);
        String total = TimeFormatter.format(durationMs);

        binding.startText.setText(start);
        binding.endText.setText(end);
        binding.durationText.setText(duration);
        binding.totalText.setText(total);
        binding.exportLabel.setText(R.string.export);
        binding.toolbar.setSubtitle(getString(R.string.trim_source_duration, TimeFormatter.formatDuration(durationMs)));
        // Timeline and export button descriptions carry the current times so accessibility
        // services read the live range.
        binding.trimView.setContentDescription(
                getString(R.string.trim_timeline_accessibility, start, end, duration));
        binding.exportButton.setContentDescription(
                getString(R.string.trim_export_accessibility, duration));

        // Enabled state, opacity, background and text colour all follow one canExport result so
        // they never disagree.
        boolean canExport = canExport();
        binding.exportButton.setEnabled(canExport);
        binding.exportButton.setAlpha(canExport ? 1f : EXPORT_DISABLED_ALPHA);
        binding.exportLabel.setBackgroundResource(
                canExport ? R.drawable.trim_export_bg : R.drawable.editor_export_disabled_bg);
        binding.exportLabel.setTextColor(
                ColorResolver.getColor(
                        this,
                        canExport ? R.color.white : R.color.editor_text_faint));
    }

    /**
     * Puts start within the video, keeps end at or after start, then enforces MIN_TRIM_MS by
     * extending end or, near the video's end, pulling start back. Duration 1200 with start 1000
     * and end 1100 becomes start 700, end 1200; duration 10000 with start 200 and end 300 becomes
     * end 700.
     */
    public final void clampRange() {
        startMs = Math.max(0L, Math.min(startMs, durationMs));
        endMs = Math.min(endMs, durationMs);
        endMs = Math.max(startMs, endMs);
        if (endMs - startMs < MIN_TRIM_MS && durationMs > 0L) {
            if (startMs + MIN_TRIM_MS <= durationMs) {
                endMs = startMs + MIN_TRIM_MS;
            } else {
                endMs = durationMs;
                startMs = Math.max(0L, durationMs - MIN_TRIM_MS);
            }
        }
    }

    public final void updateTrimmed() {
        trimmed = startMs > 0L || endMs < durationMs;
    }

    /**
     * Shifts one edge by delta while keeping at least MIN_TRIM_MS between the edges and both
     * inside the video. Start 1000, end 3000, delta -1500 on the start gives 0; on the end, delta
     * 5000 in a 4000 ms video gives 4000.
     */
    public final void adjustHandle(boolean isStart, long delta, View view) {
        long nextStart = startMs;
        long nextEnd = endMs;
        if (isStart) {
            nextStart = Math.max(0L, Math.min(nextStart + delta, nextEnd - MIN_TRIM_MS));
        } else {
            nextEnd = Math.max(nextStart + MIN_TRIM_MS, Math.min(nextEnd + delta, durationMs));
        }
        // A move that changes nothing, such as pushing a handle past its limit, gives no haptic
        // tick and no seek.
        if (nextStart == startMs && nextEnd == endMs) {
            return;
        }

        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // Playback is stopped so the preview stays on the edited edge.
        player.setPlayWhenReady(false);
        startHandleActive = isStart;
        startMs = nextStart;
        endMs = nextEnd;
        binding.trimView.setSelectionRange(startMs, endMs);
        updateTrimmed();
        updateUi();
        // The end preview seeks 1 ms before endMs, so end 4000 shows 3999, never going below
        // startMs.
        long target = startHandleActive ? startMs : Math.max(startMs, endMs - 1L);
        player.seekTo(target);
        seekTo(target);
        // Reads out the updated range description after each accepted move.
        binding.trimView.announceForAccessibility(binding.trimView.getContentDescription());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same discard check as back.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Range and active handle are written before the superclass saves its own state.
        outState.putLong(StringDecryptor.decrypt(6262525637012450831L), startMs);
        outState.putLong(StringDecryptor.decrypt(6262525568292974095L), endMs);
        outState.putBoolean(StringDecryptor.decrypt(6262525508163431951L), startHandleActive);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        // Playback stops and the pending task is removed from the handler so it cannot run while
        // the screen is paused.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        binding.playerView.onPause();
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }

    @Override
    public final void onDestroy() {
        // Player and frame reader are released only if onCreate got far enough to create them.
        if (player != null) {
            player.release();
        }
        if (frameExtractor != null) {
            frameExtractor.release();
        }
        binding.adContainer.destroyBanner();
        // A null token removes every callback and message still queued on the handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
