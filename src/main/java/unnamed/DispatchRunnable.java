/*
 * Bundles many small callbacks into one Runnable: run() switches on kind and casts target to the
 * type that case expects, so the pair given to the constructor must match or the cast fails at run
 * time. Several cases keep polling by re-posting work, either this same instance (player stall
 * tracking, cut-range tracking) or an activity's own progress updater. The three queue cases
 * append a task and start their executor only when nothing is active. Case 1 keeps draining a task
 * runner on the current thread until it has no more work.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;

import com.bytedance.sdk.openadsdk.core.fhx.yz.lb;
import com.google.android.gms.common.ConnectionResult;
import com.jalbenex.watermaker.ui.VideoCompressActivity;
import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.VideoSpeedActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

// Runs one of several unrelated actions on its target, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value no case matches, including negatives and values above
     * 27, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the selected action; its runtime type must be the one the matching case casts
     * to.
     */
    public final Object target;

    /**
     * Stores the pair unchecked, so a kind that does not fit the target only shows up when run()
     * casts.
     */
    public DispatchRunnable(Object param, int kind) {
        this.kind = kind;
        this.target = param;
    }

    /**
     * Ignores the request argument and fixes kind at 23, keeping only the holder as target.
     */
    public DispatchRunnable(ConfigRequest param, ConfigHolder param1) {
        this.kind = 23;
        this.target = param1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                // Marks every render target detached and drops any bound view with its state, then
                // releases the JSON helper if one is set; the payload is cleared even when no
                // helper exists.
                PlaybackSession this_ = (PlaybackSession) (SessionHandle) target;
                for (RenderTarget renderTarget : this_.renderTargets) {
                    renderTarget.setDetached(true);
                    if (renderTarget.boundView != null) {
                        renderTarget.boundView = null;
                        renderTarget.boundState = null;
                    }
                }
                HelperSlot slot = this_.helperSlot;
                JsonTypeHelper helper = (JsonTypeHelper) slot.helper;
                if (helper != null) {
                    helper.release();
                    slot.helper = null;
                }
                slot.payload = null;
                return;
            }
            case 26: {
                FinishAction this_ = (FinishAction) target;
                // Finishes the activity only when the flag is set; otherwise this case does
                // nothing.
                if (this_.shouldFinish) {
                    this_.activity.finish();
                    return;
                }
                return;
            }
            case 25: {
                ((Refresher) target).refresh();
                return;
            }
            case 24: {
                ScheduledWork task = (ScheduledWork) target;
                // Neither call affects the result; getClass on a null task throws before execute
                // is reached.
                Thread.currentThread();
                task.getClass();
                task.execute();
                return;
            }
            case 23: {
                throw null;
            }
            case 22: {
                ((SignInHandler) target).listener.onFailure(new ConnectionResult(4, null, null));
                return;
            }
            case 21: {
                ApiClient this_ = ((ApiConnection) ((FfmpegCallback) target).connection).client;
                String n = this_.getClass().getName();
                // Passes the client's class name with a sign-out note, for example "Foo
                // disconnecting because it was signed out.".
                this_.setSessionToken(n.concat(" disconnecting because it was signed out."));
                return;
            }
            case 20: {
                ((ApiConnection) target).processQueue();
                return;
            }
            case 19: {
                // Polls the player's position: equal consecutive readings build up stall time and,
                // once long enough while not buffering, report info 701 and enter buffering; a
                // moved position after a reported stall reports 702, adds the stall to the total
                // and counts it.
                lb nVar = (lb) target;
                if (PlayerProgressHelper.getMediaPlayer(nVar) != null) {
                    final long gof = nVar.gof();
                    // Stall checks need a positive position, ajl() to hold and a last position
                    // other than the Long.MIN_VALUE value it is compared against.
                    if (gof > 0L && nVar.ajl() && PlayerProgressHelper.getLastPosition(nVar) != Long.MIN_VALUE) {
                        try {
                            if (PlayerProgressHelper.getLastPosition(nVar) == gof) {
                                // Position has not moved since the last check: report a stall once it lasts long enough.
                                if (!PlayerProgressHelper.isBuffering(nVar) && PlayerProgressHelper.getStallDuration(nVar) >= 400L) {
                                    PlayerProgressHelper.notifyInfo(nVar, 701, 800);
                                    PlayerProgressHelper.setBuffering(nVar, true);
                                }
                                // The stall grows by one check interval per unchanged poll; with a
                                // 200 ms interval the first two unchanged polls raise it to 200
                                // and 400, and the third sees 400 >= 400 and reports.
                                PlayerProgressHelper.setStallDuration(nVar, PlayerProgressHelper.getStallDuration(nVar) + PlayerProgressHelper.getCheckInterval(nVar));
                            } else {
                                if (PlayerProgressHelper.isBuffering(nVar)) {
                                    // Only a stall that was reported, with buffering true, is
                                    // added to the total and counted; shorter pauses are just
                                    // reset below.
                                    PlayerProgressHelper.setTotalStallTime(nVar, PlayerProgressHelper.stallTotal(nVar) + PlayerProgressHelper.getStallDuration(nVar));
                                    PlayerProgressHelper.notifyInfo(nVar, 702, 800);
                                    PlayerProgressHelper.stallTotal(nVar);
                                    PlayerProgressHelper.incrementStallCount(nVar);
                                }
                                PlayerProgressHelper.setStallDuration(nVar, 0L);
                                PlayerProgressHelper.setBuffering(nVar, false);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                    // Progress is reported only when qhl() is positive and the position moved; the
                    // last position is stored either way, so the next poll compares against this
                    // one.
                    if (nVar.qhl() > 0L) {
                        if (PlayerProgressHelper.getLastPosition(nVar) != gof) {
                            PlayerProgressHelper.notifyProgress(nVar, gof, nVar.qhl());
                        }
                        PlayerProgressHelper.setLastPosition(nVar, gof);
                    }
                    // While ro() is false the check re-posts this runnable after the check
                    // interval, if a handler exists; once it is true a final progress of qhl() out
                    // of qhl() is reported and polling stops.
                    if (!nVar.ro()) {
                        if (PlayerProgressHelper.getHandler(nVar) != null) {
                            PlayerProgressHelper.getHandler(nVar).postDelayed(this, PlayerProgressHelper.getCheckInterval(nVar));
                            return;
                        }
                        return;
                    }
                    PlayerProgressHelper.notifyProgress(nVar, nVar.qhl(), nVar.qhl());
                    return;
                }
                return;
            }
            case 18: {
                StackFileCleaner n = (StackFileCleaner) target;
                try {
                    String cacheDir = (String) n.stackCacheDir;
                    // Falls back to the app context's cache directory when no directory was
                    // configured; with neither, the path stays empty and no files are listed.
                    if (TextUtils.isEmpty(cacheDir)) {
                        Context context2 = (Context) n.appContext;
                        File file = null;
                        if (context2 != null) {
                            file = new File(context2.getCacheDir(), "");
                        }
                        if (file != null) {
                            cacheDir = file.getAbsolutePath();
                        }
                    }
                    PermissionChecker.debug("handleStackFiles() >>> stackCacheDir: %s, stackValidTime: %s", cacheDir, 604800000L);
                    List<File> files;
                    File dir;
                    File[] listed;
                    // A missing directory, a path that is not a directory or an empty listing all
                    // yield an empty list, so the loop does nothing.
                    if (!TextUtils.isEmpty(cacheDir) && (dir = new File(cacheDir)).isDirectory()
                            && (listed = dir.listFiles()) != null && listed.length > 0) {
                        files = new ArrayList<>(Arrays.asList(listed));
                    } else {
                        files = new ArrayList<>();
                    }
                    // File names start with the creation timestamp; files older than seven days are deleted.
                    for (File file3 : files) {
                        // Takes the text before the first dot, so "123.log" gives 123; a name that
                        // is not a number makes parseLong throw, which the outer catch turns into
                        // one error log while the remaining files are left untouched.
                        String timestamp = file3.getName().split("\\.")[0];
                        boolean n2 = System.currentTimeMillis() - Long.parseLong(timestamp) >= 604800000L;
                        PermissionChecker.debug("handleStackFiles() >>> file name: %s, isExpired: %s, currentTimeStamp: %s", timestamp, n2, System.currentTimeMillis());
                        if (n2) {
                            file3.delete();
                        }
                    }
                    return;
                } catch (Throwable unused) {
                    PermissionChecker.error("handleStackFiles() >>> ");
                    return;
                }
            }
            case 17: {
                VolumeObserver this_ = (VolumeObserver) target;
                AudioManager audioManager = this_.audioManager;
                // Reads the current and maximum volume of stream type 3,
                // AudioManager.STREAM_MUSIC.
                int i4 = audioManager.getStreamVolume(3);
                int n = audioManager.getStreamMaxVolume(3);

                ((InsetsListener) this_.volumeSource).getClass();
                float f2 = 0.0f;
                // Normalizes to 0..1, so 7 of 15 gives about 0.467; a zero maximum or a muted
                // stream yields 0 without dividing, and the clamp caps readings above the maximum.
                if (n > 0 && i4 > 0) {
                    f2 = ((float) i4) / ((float) n);
                    if (f2 > 1.0f) {
                        f2 = 1.0f;
                    }
                }

                // Clears the pending flag before comparing, and the listener is posted only when
                // the stored volume actually changed; 7 of 15 read twice posts once.
                this_.checkPending.set(false);
                if (((Float) this_.lastVolume.getAndSet(Float.valueOf(f2))).floatValue() != f2) {
                    this_.handler.post(new VolumeChangeDispatch(this, f2, 1));
                    return;
                }
                return;
            }
            case 16: {
                // Same computation as the previous case, differing only in the source type it
                // casts and the variant 0 passed to VolumeChangeDispatch.
                VolumeObserver this_ = (VolumeObserver) target;
                AudioManager audioManager = this_.audioManager;
                int i3 = audioManager.getStreamVolume(3);
                int n = audioManager.getStreamMaxVolume(3);

                ((DeviceInfoCallback) this_.volumeSource).getClass();
                float f = 0.0f;
                if (n > 0 && i3 > 0) {
                    f = ((float) i3) / ((float) n);
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                }

                this_.checkPending.set(false);
                if (((Float) this_.lastVolume.getAndSet(Float.valueOf(f))).floatValue() != f) {
                    this_.handler.post(new VolumeChangeDispatch(this, f, 0));
                    return;
                }
                return;
            }
            case 15: {
                // Runs doWork synchronously on the calling thread and completes the worker's
                // future with the result or with the thrown error, so anyone waiting on it is
                // released either way.
                final Worker worker = (Worker) this.target;
                try {
                    WorkResult result = worker.doWork();
                    worker.mFuture.set(result);
                } catch (Throwable t) {
                    worker.mFuture.setException(t);
                }
                return;
            }
            case 14: {
                View view = (View) this.target;
                // Asks for the keyboard for this view with flag 1,
                // InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 1);
                return;
            }
            case 13: {
                ((ItemSelector) this.target).selectItem(0);
                return;
            }
            case 12: {
                // Clears the pending-rebind flag first, under this runnable's lock.
                synchronized (this) {
                    ((ViewDataBinding) this.target).pendingRebind = false;
                }
                // Drain references to bindings that have been collected.
                while (ViewDataBinding.REFERENCE_QUEUE.poll() != null) {
                }
                // A detached root skips binding; the reattach listener is removed before being
                // added so repeated detached runs register it only once.
                if (!((ViewDataBinding) this.target).root.isAttachedToWindow()) {
                    ((ViewDataBinding) this.target).root.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    ((ViewDataBinding) this.target).root.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                } else {
                    ViewDataBinding binding2 = (ViewDataBinding) this.target;
                    // If bindings are already executing, a rebind is requested instead of
                    // re-entering executeBindings; otherwise pending bindings run with the
                    // executing flag set around them.
                    if (binding2.executingPendingBindings) {
                        binding2.requestRebind();
                    } else if (binding2.hasPendingBindings()) {
                        binding2.executingPendingBindings = true;
                        binding2.executeBindings();
                        binding2.executingPendingBindings = false;
                    }
                }
                return;
            }
            case 11: {
                VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) this.target;
                // Maps playback position onto the bar, so 5000 ms of a 20000 ms clip with max 1000
                // gives progress 250; multiplying before dividing keeps the integer result from
                // truncating to zero.
                videoSpeedActivity.binding.seekBar.setProgress((int) ((videoSpeedActivity.player.getPlaybackPosition() * videoSpeedActivity.binding.seekBar.getMax()) / videoSpeedActivity.player.getDuration()));
                videoSpeedActivity.binding.currentTimeText.setText(videoSpeedActivity.timeFormat.format(Long.valueOf(videoSpeedActivity.player.getPlaybackPosition())));
                // Re-posts the activity's own updater every 50 ms, so the bar keeps tracking until
                // that updater is removed from the handler.
                videoSpeedActivity.handler.postDelayed(videoSpeedActivity.progressUpdater, 50L);
                return;
            }
            case 10: {
                VideoCutActivity this_ = (VideoCutActivity) this.target;
                long position = this_.player.getPlaybackPosition();
                long endMs = this_.endMs;
                // Stop at the end of the selected range, otherwise keep tracking the position.
                if (position >= endMs) {
                    // Pauses and pins both player and UI to endMs, and does not re-post, which
                    // ends this polling loop.
                    this_.player.setPlaying(false);
                    this_.player.seekToPosition(this_.endMs);
                    this_.seekTo(this_.endMs);
                    return;
                }
                this_.seekTo(position);
                // Polls every 33 ms, about 30 times a second, while inside the range.
                this_.handler.postDelayed(this, 33L);
                return;
            }
            case 9: {
                VideoCropActivity cropActivity = (VideoCropActivity) this.target;
                // Same position-to-bar mapping as the speed screen, but this updater is re-posted
                // every 300 ms.
                cropActivity.binding.currentTimeText.setText(cropActivity.timeFormat.format(Long.valueOf(cropActivity.videoPlayer.getPlaybackPosition())));
                cropActivity.binding.seekBar.setProgress((int) ((cropActivity.videoPlayer.getPlaybackPosition() * cropActivity.binding.seekBar.getMax()) / cropActivity.videoPlayer.getDuration()));
                cropActivity.handler.postDelayed(cropActivity.progressUpdater, 300L);
                return;
            }
            case 8: {
                VideoCompressActivity compressActivity = (VideoCompressActivity) this.target;
                // Same mapping again for the compression screen, refreshed every 300 ms.
                compressActivity.binding.seekBar.setProgress((int) ((compressActivity.player.getPlaybackPosition() * compressActivity.binding.seekBar.getMax()) / compressActivity.player.getDuration()));
                compressActivity.binding.tvCurrentTime.setText(compressActivity.timeFormat.format(Long.valueOf(compressActivity.player.getPlaybackPosition())));
                compressActivity.handler.postDelayed(compressActivity.progressUpdater, 300L);
                return;
            }
            case 7: {
                ProgressHider ref = (ProgressHider) this.target;
                // Hides the loading view while keeping its layout space, since INVISIBLE rather
                // than GONE is used.
                ref.owner.viewBinding.loadingView.setVisibility(View.INVISIBLE);
                return;
            }
            case 6: {
                // Wraps the job in a task bound to its executor and queues it; runNext starts work
                // only when no task is current, otherwise the new task stays queued behind the
                // current one.
                CacheJob ref = ((CacheJobStarter) this.target).cacheJob;
                CacheExecutor cache = (CacheExecutor) ref.cacheExecutor;
                CacheTask task = new CacheJobTask(ref);
                task.executorRef = cache;
                ((ArrayDeque) cache.pendingTasks).add(task);
                if ((CacheTask) cache.currentTask == null) {
                    cache.runNext();
                    return;
                }
                return;
            }
            case 5: {
                // Same enqueue-then-start-if-idle steps as the cache case, using the variant
                // holder's queue and its secondary slot as the active marker.
                SpecJob spec = ((SpecJobStarter) this.target).specJob;
                VariantHolder variant = (VariantHolder) spec.variantHolder;
                VariantTask task = new SpecJobTask(spec);
                task.holder = variant;
                ((ArrayDeque) variant.primary).add(task);
                if ((VariantTask) variant.secondary == null) {
                    variant.executeNextTask();
                    return;
                }
                return;
            }
            case 4: {
                // Same enqueue-then-start-if-idle steps again, with the serial executor's active
                // task as the marker.
                SerialJob job = ((SerialJobStarter) this.target).serialJob;
                SerialExecutor queue = (SerialExecutor) job.serialExecutor;
                SerialTask task = new SerialJobTask(job);
                task.queueOwner = queue;
                ((ArrayDeque) queue.target).add(task);
                if ((SerialTask) queue.activeTask == null) {
                    queue.scheduleNext();
                    return;
                }
                return;
            }
            case 3: {
                // Rebuilds the toolbar menu through the window callback, pausing item-change
                // dispatch meanwhile; the finally block resumes it even if the callback throws.
                final ToolbarMenuHost wrapper = (ToolbarMenuHost) this.target;
                final Window.Callback delegate = wrapper.windowCallback;
                final Menu menu = wrapper.getMenu();
                PanelMenuBuilder supportMenu = menu instanceof PanelMenuBuilder ? (PanelMenuBuilder) menu : null;
                if (supportMenu != null) {
                    supportMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again so no partial items remain.
                    if (!delegate.onCreatePanelMenu(0, menu) || !delegate.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (supportMenu != null) {
                        supportMenu.startDispatchingItemsChanged();
                    }
                }
            }
            case 2: {
                final Toolbar toolbar = (Toolbar) this.target;
                toolbar.showOverflowMenu();
                return;
            }
            case 1: {
                // Keeps taking tasks until awaitNextTask returns null; the runner's lock is held
                // only while taking, not while a task runs.
                while (true) {
                    TaskQueueRunner runner = (TaskQueueRunner) this.target;
                    QueuedTask task;
                    synchronized (runner) {
                        task = runner.awaitNextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    Checks.checkNotNull(queue);
                    TaskQueueRunner taskRunner = (TaskQueueRunner) this.target;
                    boolean loggable = TaskQueueRunner.logger.isLoggable(Level.FINE);
                    long startNanos;
                    // Timing is measured only when FINE logging is on; otherwise startNanos is -1
                    // and never read.
                    if (loggable) {
                        startNanos = System.nanoTime();
                        TaskLogs.log(task, queue, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        TaskQueueRunner.runTask(taskRunner, task);
                    } catch (Throwable e) {
                        try {
                            // Hand the loop to a new worker before the failure propagates.
                            ((ThreadPoolExecutor) taskRunner.backend.executor).execute(this);
                            // The finally logs the failure duration before the error leaves,
                            // ending this thread's loop while the resubmitted runnable carries on.
                            throw e;
                        } finally {
                            if (loggable) {
                                TaskLogs.log(task, queue,
                                        "failed a run in ".concat(TaskLogs.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    // On success the duration is logged and the loop takes the next task.
                    if (loggable) {
                        TaskLogs.log(task, queue,
                                "finished run in ".concat(TaskLogs.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            }
            case 0: {
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            }
            // Any unmatched kind decrements the target's pending counter by one.
            default: {
                ((PendingCounter) this.target).pendingCount--;
            }
        }
    }
}
