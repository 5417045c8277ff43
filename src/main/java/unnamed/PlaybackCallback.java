/*
 * Routes player events to one of six editor screens. The type given at construction picks which
 * activity the stored reference is cast to, and every callback switches on it. Play-state changes
 * swap the play/pause icon and post or remove a runnable on the activity's handler. Errors log an
 * analytics event and, on some screens, show a dialog or toast. Duration and progress notices
 * refresh time labels and copy formatted durations into AnalyticsState, which the edit-finish
 * error report later reads.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.VideoCompressActivity;
import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import video.watermaker.remover.logo.videowatermark.R;

public final class PlaybackCallback implements PlaybackListener {
    // Selects which editor screen this callback serves
    public final int type;
    /**
     * Stored as the base type and cast in each branch, so an activity that does not match type
     * throws ClassCastException when the first event arrives.
     */
    public final AppCompatActivity activity;

    /**
     * Nothing checks that i matches the activity's class; the caller must pair them correctly.
     */
    public PlaybackCallback(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onPlayStateChanged(boolean z) {
        // z true means playing. Each branch shows the pause icon while playing and the play icon
        // otherwise, then starts or stops that screen's runnable.
        switch (this.type) {
            case 0:
                EditFinishActivity editFinishActivity = (EditFinishActivity) this.activity;
                editFinishActivity.binding.playButton.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                // Posts the progress runnable when play starts and removes any pending post when
                // it stops, so updates are scheduled only after a play report.
                if (z) {
                    editFinishActivity.handler.post(editFinishActivity.progressUpdater);
                    return;
                } else {
                    editFinishActivity.handler.removeCallbacks(editFinishActivity.progressUpdater);
                    return;
                }
            case 1:
                StringsFactory.decrypt(6262535274919063055L);
                StringsFactory.decrypt(6262535180429782543L);
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) this.activity;
                videoCompressActivity.binding.ivPlay.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (z) {
                    videoCompressActivity.handler.post(videoCompressActivity.progressUpdater);
                    return;
                } else {
                    videoCompressActivity.handler.removeCallbacks(videoCompressActivity.progressUpdater);
                    return;
                }
            case 2:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.activity;
                videoCropActivity.binding.playButton.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                // Crop also updates the button's content description, so spoken feedback matches
                // the icon.
                videoCropActivity.binding.playButton.setContentDescription(videoCropActivity.getString(z ? R.string.crop_pause : R.string.crop_play));
                if (z) {
                    videoCropActivity.mainHandler.post(videoCropActivity.progressUpdater);
                    return;
                } else {
                    videoCropActivity.mainHandler.removeCallbacks(videoCropActivity.progressUpdater);
                    return;
                }
            case 3:
                VideoCutActivity videoCutActivity = (VideoCutActivity) this.activity;
                videoCutActivity.binding.playButton.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                videoCutActivity.binding.playButton.setContentDescription(videoCutActivity.getString(z ? R.string.trim_pause_selection : R.string.trim_play_selection));
                // Any pending copy is removed before posting again when playing, so repeated play
                // reports do not queue duplicate pendingTask posts.
                videoCutActivity.handler.removeCallbacks(videoCutActivity.pendingTask);
                if (z) {
                    videoCutActivity.handler.post(videoCutActivity.pendingTask);
                    return;
                }
                return;
            case 4:
                WatermarkAddActivity watermarkAddActivity = (WatermarkAddActivity) this.activity;
                watermarkAddActivity.binding.playButton.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (z) {
                    watermarkAddActivity.mainHandler.post(watermarkAddActivity.pauseHideRunnable);
                    // On play the timeline gets the player's current position; on pause it is
                    // passed -1 instead.
                    watermarkAddActivity.binding.timeline.setCurrentTimeSmoothly(watermarkAddActivity.player.getCurrentPosition());
                    return;
                }
                watermarkAddActivity.binding.timeline.setCurrentTimeSmoothly(-1L);
                watermarkAddActivity.mainHandler.removeCallbacks(watermarkAddActivity.pauseHideRunnable);
                return;
            // Any type outside 0 to 4 ends up in this watermark-remover branch.
            default:
                StringsFactory.decrypt(6262532564794699279L);
                StringsFactory.decrypt(6262532491780255247L);
                WatermarkRemoverActivity watermarkRemoverActivity = (WatermarkRemoverActivity) this.activity;
                watermarkRemoverActivity.binding.playButton.setImageResource(z ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (z) {
                    watermarkRemoverActivity.mainHandler.post(watermarkRemoverActivity.progressUpdater);
                    watermarkRemoverActivity.binding.timelineView.setCurrentTimeSmoothly(watermarkRemoverActivity.player.getCurrentPosition());
                    return;
                }
                watermarkRemoverActivity.binding.timelineView.setCurrentTimeSmoothly(-1L);
                watermarkRemoverActivity.mainHandler.removeCallbacks(watermarkRemoverActivity.progressUpdater);
                return;
        }
    }

    private final void resetState(int i) {
    }

    @Override
    public final void onError(ErrorReport errorReport) {
        // Each screen handles a playback error in its own way: a text report, a blocking dialog, a
        // toast, or only an analytics event.
        switch (this.type) {
            case 0:
                EditFinishActivity editFinishActivity = (EditFinishActivity) this.activity;
                // Set even on error. The rating check in onProgressChanged tests this flag, so no
                // rating prompt follows a failed playback on this screen.
                editFinishActivity.playbackReady = true;
                // Play-only sessions stop here, before the report is built or the shared error
                // list is cleared.
                if (editFinishActivity.onlyPlay) {
                    return;
                }
                // The report has one labelled line each for SDK level, manufacturer and model, a
                // fixed app version, and the format, size with unit, duration, function name and
                // status text held in AnalyticsState.
                StringBuilder builder = new StringBuilder("os version:");
                builder.append(Build.VERSION.SDK_INT);
                builder.append("\nmodel name:");
                builder.append(Build.MANUFACTURER + " " + Build.MODEL);
                builder.append("\napp version:");
                builder.append("2.1.0");
                builder.append("\nformat:");
                builder.append(AnalyticsState.format);
                builder.append("\nsize:");
                builder.append(AnalyticsState.fileSize + "" + AnalyticsState.sizeUnit);
                builder.append("\nduration:");
                builder.append(AnalyticsState.duration);
                builder.append("\nfunc:");
                builder.append(AnalyticsState.funcName);
                builder.append("");
                builder.append(AnalyticsState.statusText);
                builder.append("\n\nerror:");
                // Collected error strings are appended with no separator. The shared list is then
                // cleared so the next report starts empty; with no errors, the text ends at the
                // error heading.
                ArrayList arrayList = AnalyticsState.errors;
                if (arrayList.size() > 0) {
                    for (Object str : arrayList) {
                        builder.append((String) str);
                    }
                    arrayList.clear();
                }
                try {
                    Base64.encodeToString(builder.toString().getBytes(StandardCharsets.UTF_8), 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                StringsFactory.decrypt(6262536065193045519L);
                StringsFactory.decrypt(6262535970703765007L);
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) this.activity;
                // Logged before the finishing check, so the event is recorded even when no dialog
                // is shown.
                AnalyticsState.logEvent(AdAnalyticsUtils.activityScreenName(videoCompressActivity), StringsFactory.decrypt(6262535910574222863L));
                if (videoCompressActivity.isFinishing()) {
                    return;
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(videoCompressActivity);
                AlertParams alertParams = alertDialogBuilder.params;
                // A non-cancelable dialog cannot be dismissed with back or an outside touch. It
                // closes through its positive button, whose DialogClickListener is given code 3.
                alertParams.cancelable = false;
                // setTitle returns the builder, and the message and button are then written
                // straight into its params.
                AlertDialogBuilder titledBuilder = alertDialogBuilder.setTitle(StringsFactory.decrypt(6262535871919517199L));
                titledBuilder.params.message = StringsFactory.decrypt(6262535816084942351L);
                String positiveText = StringsFactory.decrypt(6262535489667427855L);
                DialogClickListener positiveListener = new DialogClickListener(this, 3);
                AlertParams titledParams = titledBuilder.params;
                titledParams.positiveButtonText = positiveText;
                titledParams.positiveButtonListener = positiveListener;
                titledBuilder.create().show();
                return;
            case 2:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.activity;
                String str2 = videoCropActivity.pageName;
                // Crop logs under its pageName with a literal tag instead of a screen name taken
                // from the activity.
                AnalyticsState.logEvent(str2, "crop");
                if (videoCropActivity.isFinishing()) {
                    return;
                }
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(videoCropActivity);
                AlertParams alertParams2 = alertDialogBuilder2.params;
                alertParams2.cancelable = false;
                // Message text is resolved through the context stored in the params, which here is
                // the crop activity.
                alertParams2.message = alertParams2.context.getText(R.string.trim_playback_error);
                alertDialogBuilder2.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 4)).create().show();
                return;
            case 3:
                VideoCutActivity videoCutActivity = (VideoCutActivity) this.activity;
                AnalyticsState.logEvent(AdAnalyticsUtils.activityScreenName(videoCutActivity), StringsFactory.decrypt(6262517210286616079L));
                // Cut shows a long toast instead of a dialog, so nothing blocks the screen.
                Toast.makeText(videoCutActivity, R.string.trim_playback_error, Toast.LENGTH_LONG).show();
                return;
            case 4:
                StringsFactory.decrypt(6262526916912705039L);
                StringsFactory.decrypt(6262526826718391823L);
                WatermarkAddActivity watermarkAddActivity = (WatermarkAddActivity) this.activity;
                // Watermark add only logs the error; the user is not shown anything.
                AnalyticsState.logEvent(AdAnalyticsUtils.activityScreenName(watermarkAddActivity), StringsFactory.decrypt(6262526766588849679L));
                return;
            default:
                StringsFactory.decrypt(6262533264874368527L);
                StringsFactory.decrypt(6262533191859924495L);
                WatermarkRemoverActivity watermarkRemoverActivity = (WatermarkRemoverActivity) this.activity;
                // Remover logs under its own pageName field rather than
                // AdAnalyticsUtils.activityScreenName.
                AnalyticsState.logEvent(watermarkRemoverActivity.pageName, StringsFactory.decrypt(6262533131730382351L));
                return;
        }
    }

    @Override
    public final void onProgressChanged(int i) {
        switch (this.type) {
            case 0:
                EditFinishActivity editFinishActivity = (EditFinishActivity) this.activity;
                // When i is 4, the duration label is set and the seek bar is filled to its
                // maximum.
                if (i == 4) {
                    editFinishActivity.binding.durationText.setText(editFinishActivity.timeFormat.format(Long.valueOf(editFinishActivity.player.getDuration())));
                    ProgressBar progressBar = editFinishActivity.binding.seekBar;
                    progressBar.setProgress(progressBar.getMax());
                    return;
                } else if (i != 3 || editFinishActivity.playbackReady) {
                    return;
                } else {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(editFinishActivity);
                    // The prompt is skipped if the user already rated, if 14,400,000 ms (4 hours)
                    // or less have passed since lastShowRateTime, or if it has been shown 10 or
                    // more times. For example, a last showing 3 hours ago returns early. A missing
                    // lastShowRateTime reads as 0, so the time test passes on first use.
                    if (defaultSharedPreferences.getBoolean("rated", false) || System.currentTimeMillis() - defaultSharedPreferences.getLong("lastShowRateTime", 0L) <= 14400000 || defaultSharedPreferences.getInt("rate_show_count", 0) >= 10) {
                        return;
                    }
                    RateDialog rateDialog = new RateDialog(editFinishActivity);
                    // This method only reads the rating preferences; nothing here updates them.
                    rateDialog.setOnDismissListener(new RatingDismissListener());
                    rateDialog.show();
                    return;
                }
            case 1:
                StringsFactory.decrypt(6262535476782525967L);
                StringsFactory.decrypt(6262535382293245455L);
                if (i == 4) {
                    VideoCompressActivity videoCompressActivity = (VideoCompressActivity) this.activity;
                    // Compress shows the full duration in its current-time label when i is 4.
                    videoCompressActivity.binding.tvCurrentTime.setText(videoCompressActivity.timeFormat.format(Long.valueOf(videoCompressActivity.player.getDuration())));
                    return;
                }
                return;
            case 2:
                VideoCropActivity videoCropActivity = (VideoCropActivity) this.activity;
                if (i == 4) {
                    videoCropActivity.binding.durationText.setText(videoCropActivity.timeFormat.format(Long.valueOf(videoCropActivity.videoPlayer.getDuration())));
                    ProgressBar progressBar2 = videoCropActivity.binding.seekBar;
                    progressBar2.setProgress(progressBar2.getMax());
                    return;
                }
                return;
            case 3:
                if (i == 4) {
                    VideoCutActivity videoCutActivity = (VideoCutActivity) this.activity;
                    // Cut seeks to the end of its trim selection instead of touching labels.
                    videoCutActivity.seekTo(videoCutActivity.endMs);
                    return;
                }
                return;
            case 4:
                if (i == 4) {
                    WatermarkAddActivity watermarkAddActivity = (WatermarkAddActivity) this.activity;
                    // Watermark add sets its current-time label to the full duration, formatted by
                    // TimeFormatter.
                    watermarkAddActivity.binding.currentTimeText.setText(TimeFormatter.formatTime(watermarkAddActivity.player.getDuration()));
                    return;
                }
                return;
            default:
                WatermarkRemoverActivity watermarkRemoverActivity = (WatermarkRemoverActivity) this.activity;
                StringsFactory.decrypt(6262533101665611279L);
                StringsFactory.decrypt(6262533028651167247L);
                if (i == 4) {
                    watermarkRemoverActivity.binding.currentTimeText.setText(TimeFormatter.formatTime(watermarkRemoverActivity.player.getDuration()));
                    return;
                } else if (i != 3) {
                    return;
                } else {
                    StringsFactory.decrypt(6262532921276984847L);
                    StringsFactory.decrypt(6262532848262540815L);
                    // For the remover, i equal to 3 is where the duration is read. The player's
                    // duration replaces videoDurationMs and is shown after a prefix.
                    long previousDuration = watermarkRemoverActivity.videoDurationMs;
                    watermarkRemoverActivity.videoDurationMs = watermarkRemoverActivity.player.getDuration();
                    StringsFactory.decrypt(6262532749478293007L);
                    StringsFactory.decrypt(6262532676463848975L);
                    String formatTime = TimeFormatter.formatTime(watermarkRemoverActivity.videoDurationMs);
                    watermarkRemoverActivity.binding.durationText.setText(StringsFactory.decrypt(6262532577679601167L).concat(formatTime));
                    // Published here so the edit-finish error report can include the remover's
                    // duration.
                    AnalyticsState.duration = formatTime;
                    return;
                }
        }
    }

    @Override
    public final void onDurationChanged(int i) {
        int i2 = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i2) {
            case 0:
                EditFinishActivity editFinishActivity = (EditFinishActivity) appCompatActivity;
                editFinishActivity.binding.durationText.setText(editFinishActivity.timeFormat.format(Long.valueOf(editFinishActivity.player.getDuration())));
                return;
            case 1:
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) appCompatActivity;
                // Compress and crop also publish the formatted duration to
                // AnalyticsState.duration, the value read by the edit-finish error report.
                String format = videoCompressActivity.timeFormat.format(Long.valueOf(videoCompressActivity.player.getDuration()));
                videoCompressActivity.binding.tvDuration.setText(format);
                AnalyticsState.duration = format;
                return;
            case 2:
                VideoCropActivity videoCropActivity = (VideoCropActivity) appCompatActivity;
                String format2 = videoCropActivity.timeFormat.format(Long.valueOf(videoCropActivity.videoPlayer.getDuration()));
                videoCropActivity.binding.durationText.setText(format2);
                AnalyticsState.duration = format2;
                return;
            case 3:
                VideoCutActivity videoCutActivity = (VideoCutActivity) appCompatActivity;
                long duration = videoCutActivity.player.getDuration();
                // Only the first positive duration sets up the trim range, because durationMs of 0
                // or less means it is not yet known. For example, durationMs 0 and duration 12000
                // set durationMs and endMs to 12000 and select startMs through 12000. Later
                // reports leave both fields unchanged.
                if (videoCutActivity.durationMs <= 0 && duration > 0) {
                    videoCutActivity.durationMs = duration;
                    videoCutActivity.endMs = duration;
                    videoCutActivity.binding.trimView.setSelectionRange(videoCutActivity.startMs, duration);
                }
                // Runs on every duration report, including those that leave the range unchanged.
                videoCutActivity.updateUi();
                return;
            case 4:
                WatermarkAddActivity watermarkAddActivity = (WatermarkAddActivity) appCompatActivity;
                String formatTime = TimeFormatter.formatTime(watermarkAddActivity.player.getDuration());
                // Watermark add shows the duration after a prefix and publishes the same formatted
                // value to AnalyticsState.
                watermarkAddActivity.binding.durationText.setText(StringsFactory.decrypt(6262526749408980495L).concat(formatTime));
                AnalyticsState.duration = formatTime;
                return;
            // The remover does nothing here; its duration is read in onProgressChanged when i is
            // 3.
            default:
                return;
        }
    }
}
