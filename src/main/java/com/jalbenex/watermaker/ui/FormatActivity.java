/*
 * Lets the user preview an input video, pick an output container format from a grid, and turn that
 * choice into an export task. onCreate builds the player, listeners and format grid, and loads ads
 * unless the user is premium. The static startExport reads the activity's outputFormat to build
 * the output path, MIME type and argument list, then publishes the task through
 * BaseEditorActivity.setCurrentTask. The player is shared by preview and export, because the
 * export records its duration. onPause pauses the view and drops the pending hideControlsTask from
 * the inherited handler.
 */
package com.jalbenex.watermaker.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import unnamed.ActionBarController;
import unnamed.ActivityFormatBinding;
import unnamed.AnalyticsState;
import unnamed.ArgList;
import unnamed.BackgroundTaskRunner;
import unnamed.BindingInflater;
import unnamed.ClickListener;
import unnamed.DownloadTask;
import unnamed.FormatAdapter;
import unnamed.InsetsPadding;
import unnamed.InterstitialAdManager;
import unnamed.MediaItemFactory;
import unnamed.PlaybackListener;
import unnamed.PlayerBuilder;
import unnamed.PlayerSetupCallback;
import unnamed.PremiumChecker;
import unnamed.SeekBarListener;
import unnamed.StringDecryptor;
import unnamed.UriPermissionGrant;
import unnamed.VideoPlayer;
import unnamed.ViewInsetsHelper;

import video.watermaker.remover.logo.videowatermark.R;

public class FormatActivity extends BaseEditorActivity {
    public static final int defaultIndex;

    public VideoPlayer player;

    /**
     * startExport reads this value for the output file extension, the MIME type and the choice
     * between option pairs, so it must hold a format string when export runs.
     */
    public String outputFormat = StringDecryptor.decrypt(6262527878985379343L);
    public BackgroundTaskRunner hideControlsTask;
    public ActivityFormatBinding binding;

    static {
        defaultIndex = 0;
        StringDecryptor.decrypt(6262526981337214479L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later step reaches views through binding, so inflation must come first.
        binding = (ActivityFormatBinding) BindingInflater.inflate(this, R.layout.activity_video_format);

        // Insets are applied only from API 35, where edge-to-edge drawing is enforced for apps
        // that target it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewInsetsHelper.applyInsets(binding.rootLayout, new InsetsPadding(29));
        }
        setupToolbar(binding.toolbar);
        ActionBarController actionBar = getActionBarController();
        actionBar.setHomeEnabled(true);
        actionBar.setHomeAsUp(true);
        // A View keeps only one click listener, so the listener set on backButton further down
        // replaces this one.
        binding.backButton.setOnClickListener(new ClickListener(this,0));

        binding.playerView.requestFocus();
        PlayerBuilder rendersFactory = new PlayerBuilder(this);
        rendersFactory.setCallback(new PlayerSetupCallback(this));
        //创建播放器
        player = rendersFactory.build();
        // With play-when-ready set, playback begins as soon as prepare finishes loading the media
        // item.
        player.setPlayWhenReady(true);
        player.setRepeatMode(0);
        //播放器绑定binding布局
        binding.playerView.setPlayer(player);
        //不适应系统控制器控制播放
        binding.playerView.setUseController(false);
        // onPause removes this runnable from the inherited handler, so a pending run never fires
        // while the activity is paused.
        hideControlsTask = new BackgroundTaskRunner(this, 17);

        Uri uri;
        // Only on API 29 is inputFilePath parsed as a URI string; on other versions it is a
        // filesystem path wrapped with fromFile. startExport makes the same split between
        // inputUriString and inputFilePath.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            uri = Uri.parse(inputFilePath);
        } else {
            uri = Uri.fromFile(new File(inputFilePath));
        }
        player.setMediaItem(MediaItemFactory.fromUri(uri));
        player.prepare();
        // The listener is added after prepare, but before any state change can reach it on the
        // main thread.
        player.listeners.add(new ClickListener(this,1));

        binding.playButton.setOnClickListener(new ClickListener(this, 1));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        // 格式选择
        binding.formatList.setLayoutManager(new GridLayoutManager(this, 3));
        FormatAdapter gridAdapter = new FormatAdapter();
        // Position 0 marks the first entry, "mp4", as selected, so the order of dataList defines
        // what each grid position means.
        gridAdapter.selectedPosition = 0;
        gridAdapter.formats = new String[]{"mp4", "3gp", "flv", "mpeg", "mkv", "mov"};
        gridAdapter.activity = this;
        // The adapter holds this activity as parent, giving it a way back to the activity from the
        // grid.
        binding.formatList.setAdapter(gridAdapter);

        binding.backButton.setOnClickListener(new ClickListener(this, 2));
        backButton = binding.backButton;

        // Ads are only shown to non-premium users
        if (!PremiumChecker.isPremium()) {
            // Load banner ad
            binding.adContainer.loadBanner(StringDecryptor.decrypt(6262527801675968015L), this);

            InterstitialAdManager.getInstance().showForActivity(this, StringDecryptor.decrypt(6262527737251458575L));

            InterstitialAdManager.getInstance().preload(getApplicationContext(), StringDecryptor.decrypt(6262527672826949135L));
            // Returning here means only premium users reach the line that hides the ad container.
            return;
        }
        // Value 8 is View.GONE, so the container takes no layout space.
        binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        // The ad container is destroyed in both cases, including the premium case where it was
        // only hidden.
        binding.adContainer.destroyBanner();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // onResume does not post hideControlsTask again; it only resumes the player view.
        handler.removeCallbacks(hideControlsTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }
    /**
     * Static and driven entirely by the passed activity; it reads outputFormat, the input path
     * fields and player, and writes outputPath, mimeType and exportTask.
     */
    public static void startExport(FormatActivity activity) {
        // These two values are the default option pair; the two format checks below replace both
        // together for those formats only.
        String firstOption = StringDecryptor.decrypt(6262527608402439695L);

        String secondOption = StringDecryptor.decrypt(6262527574042701327L);


        //输出路径
        activity.outputPath = activity.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + StringDecryptor.decrypt(6262527556862832143L) + activity.outputFormat;
        // outputPath, set just above, is the files directory plus the current time in
        // milliseconds, a separator and the format, so two exports get different names unless they
        // start in the same millisecond.
        activity.mimeType = UriPermissionGrant.mimeTypeOf(activity.outputFormat);

        //other format convert
        if (StringDecryptor.decrypt(6262527513913159183L).equals(activity.outputFormat)) {
            firstOption = StringDecryptor.decrypt(6262527492438322703L);
            secondOption = StringDecryptor.decrypt(6262527462373551631L);

        } else if (StringDecryptor.decrypt(6262527419423878671L).equals(activity.outputFormat)) {
            firstOption = StringDecryptor.decrypt(6262527397949042191L);
            secondOption = StringDecryptor.decrypt(6262527350704401935L);
        }


        // Arguments alternate flag and value: flag, input, flag, first option, flag, second
        // option, then one final destination value.
        ArgList cmdList = new ArgList();

        cmdList.add(StringDecryptor.decrypt(6262527303459761679L));
        // Matches the API 29 split in onCreate, where the input is a URI string rather than a file
        // path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            cmdList.add(activity.inputUriString);
        } else {
            cmdList.add(activity.inputFilePath);
        }
        cmdList.add(StringDecryptor.decrypt(6262527290574859791L));
        cmdList.add(firstOption);
        cmdList.add(StringDecryptor.decrypt(6262527269100023311L));
        cmdList.add(secondOption);

        // The final argument is outputPath on every API level. videoTypeArg repeats
        // the same choice for the task constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cmdList.add(activity.outputPath);
        }else {
            cmdList.add(activity.outputPath);
        }
        String videoTypeArg  ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            videoTypeArg = activity.outputPath;
        }else {
            videoTypeArg = activity.outputPath;
        }

        // The task takes a name, a string extra from the launching intent, the destination, the
        // MIME type and the argument array.
        activity.exportTask = new DownloadTask(StringDecryptor.decrypt(6262527230445317647L), activity
                .getIntent()
                .getStringExtra(StringDecryptor.decrypt(6262527174610742799L)), videoTypeArg, activity.mimeType, cmdList.toArray());
        activity.exportTask.format = activity.outputFormat;
        // The duration comes from the preview player, so export needs player to be non-null and
        // already created in onCreate.
        activity.exportTask.duration = activity.player.getDuration();
        
        BaseEditorActivity.setCurrentTask(activity.exportTask);
        
        // The analytics source is set before the event is logged with the chosen format in its
        // bundle.
        AnalyticsState.source = StringDecryptor.decrypt(6262527135956037135L);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(StringDecryptor.decrypt(6262527105891266063L), StringDecryptor.decrypt(6262527080121462287L));
        bundle.putString(StringDecryptor.decrypt(6262527050056691215L), activity.outputFormat);
        FirebaseAnalytics.getInstance(activity).logEvent(StringDecryptor.decrypt(6262527019991920143L), bundle);
    }
}
