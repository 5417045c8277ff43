/*
 * Bundles many unrelated deferred actions into one Runnable so that each can be posted to a
 * handler or executor as a single object. The opcode set at construction picks a branch of run(),
 * which casts receiver and payload to the types that branch expects. Many branches only pass both
 * arguments on to a static helper on another class. Others hold their own logic: settling a
 * dependent future from an input future, advancing an ordered task queue, running a task under a
 * thread priority, starting a queued download, showing download completion, merging a playback
 * update into a controller, and turning stored download records back into requests. A mismatch
 * between opcode and argument types shows up only as a ClassCastException when run() executes, not
 * at construction.
 */
package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.jalbenex.watermaker.ui.download.DownloadActivity;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Extras;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.varbto.utils.anr.AnrHandler;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Runs one of several small tasks; the opcode selects the task and the
 * receiver and payload are its two arguments.
 */
public final class MultiplexRunnable implements Runnable {
    /**
     * Picks the branch of run(): values 0 to 28 each have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int opcode;
    /**
     * Cast per branch and not always the object acted on: in case 17 it is the Callable to run,
     * and in case 19 it is the Download being started.
     */
    public final Object receiver;
    public final Object payload;

    public MultiplexRunnable(int opcode, Object receiver, Object payload) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * Builds the opcode 0 task that settles owner from future; the int argument is ignored and
     * only tells this overload apart from the general one.
     */
    public MultiplexRunnable(DependentFuture owner, ListenableFuture future, int unused) {
        this.opcode = 0;
        this.receiver = owner;
        this.payload = future;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                DependentFuture owner = (DependentFuture) receiver;
                Future future = (ListenableFuture) payload;
                try {
                    // Case 0: cancellation of the input is passed to the owner, and futures is
                    // cleared before cancel(false), so the owner no longer holds the input while
                    // cancelling; false means a running task is not interrupted.
                    if (future.isCancelled()) {
                        owner.futures = null;
                        owner.cancel(false);
                    } else {
                        try {
                            // getDone is called only for its exceptions: a failure wrapped in
                            // ExecutionException is unwrapped so the owner stores the original
                            // cause, other throwables are stored as they are, and a normal result
                            // is discarded here.
                            FutureUtils.getDone(future);
                        } catch (ExecutionException e) {
                            owner.setException(e.getCause());
                        } catch (Throwable t) {
                            owner.setException(t);
                        }
                    }
                } finally {
                    // Runs in finally, so the owner's opcode(null) step happens once per task
                    // whether the input was cancelled, failed or succeeded, and even if
                    // setException itself throws.
                    owner.opcode(null);
                }
                break;
            }
            case 1: {
                ((DependentFuture) receiver).opcode((FutureOutcome) payload);
                break;
            }
            case 2: {
                // Cases 2, 3 and 5 to 8 hand both arguments unchanged to another class; this class
                // adds only the casts.
                AndroidPlatform.i1lLLiILI((AndroidPlatform) receiver, (PlatformCallback) payload);
                break;
            }
            case 3: {
                ((AnrHandler) receiver).a((File) payload);
                break;
            }
            case 4: {
                OrderedTaskQueue owner = (OrderedTaskQueue) receiver;
                Runnable runnable = (Runnable) payload;
                // getClass() acts as a null check: a null receiver fails here with
                // NullPointerException before the wrapped runnable starts.
                owner.getClass();
                try {
                    runnable.run();
                } finally {
                    // Because scheduleNext sits in finally, the queue moves on to its next task
                    // even when this one throws; the exception still propagates afterwards.
                    owner.scheduleNext();
                }
                break;
            }
            case 5: {
                AppLovinAdServiceImpl.iilLiILi((AppLovinAdLoadListener) receiver, (b) payload);
                break;
            }
            case 6: {
                AppLovinAdapterAdViewListener.i1lLLiILI((AppLovinAdapterAdViewListener) receiver, (AppLovinAd) payload);
                break;
            }
            case 7: {
                AppLovinFullscreenActivity.i1iL1ILlll1lL((AppLovinFullscreenActivity) receiver, (Long) payload);
                break;
            }
            case 8: {
                AppLovinFullscreenActivity.IIILLlIi1IilI((AppLovinFullscreenActivity) receiver, (r2) payload);
                break;
            }
            case 9: {
                // The receiver is an ActivityRef, and its receiver field holds the PlayerHolder
                // whose event dispatcher is used.
                PlayerHolder owner = (PlayerHolder) ((ActivityRef) receiver).receiver;
                int sdkLevel = PlatformInfo.sdkLevel;
                EventDispatcher dispatcher = owner.opcode.eventDispatcher;
                // Builds the event time from the same dispatcher before sending event 1013, so the
                // time and the event come from one source.
                dispatcher.sendEvent(dispatcher.createEventTime(), 1013, new EventAction(15));
                break;
            }
            case 10: {
                BaseAdLoader$assetDownloadListener$1.i1iL1ILlll1lL((BaseAdLoader) receiver, (AdAsset) payload);
                break;
            }
            case 11: {
                BiddingBaseManager.i1lLLiILI((BiddingBaseManager) receiver, (BiddingSignals) payload);
                break;
            }
            case 12: {
                BiddingBaseManager.i1iL1ILlll1lL((BiddingBaseManager) receiver, (String) payload);
                break;
            }
            case 13: {
                DeferredProvider owner = (DeferredProvider) receiver;
                ValueProvider provider = (ValueProvider) payload;
                // Case 13: the once-only check against NOT_PROVIDED is made before the lock;
                // inside the lock the handler is taken and cleared and the delegate set, so a
                // reader holding the lock sees both changes together.
                if (owner.delegate != DeferredProvider.NOT_PROVIDED) throw new IllegalStateException("provide() can be called only once.");
                CompleteListener handler;
                synchronized (owner) {
                    handler = owner.handler;
                    owner.handler = null;
                    owner.delegate = provider;
                }
                handler.getClass();
                break;
            }
            case 14: {
                LazySet owner = (LazySet) receiver;
                ValueProvider provider = (ValueProvider) payload;
                synchronized (owner) {
                    // Case 14: while values is still null the provider is queued in providers for
                    // later; once values exists the provider is resolved at once with get(), still
                    // under the lock, so each provider is either queued or resolved, never both.
                    if (owner.values == null) {
                        owner.providers.add(provider);
                    } else {
                        owner.values.add(provider.get());
                    }
                }
                break;
            }
            case 15: {
                PriorityThreadFactory owner = (PriorityThreadFactory) receiver;
                Runnable runnable = (Runnable) payload;
                // Case 15: the priority and an optional StrictMode policy are applied to the
                // current thread before the task runs and are not restored, so they stay in effect
                // on this thread after runnable returns.
                Process.setThreadPriority(owner.threadPriority);
                if (owner.threadPolicy != null)
                    StrictMode.setThreadPolicy(owner.threadPolicy);
                runnable.run();
                break;
            }
            case 16: {
                DefaultAdLoader$fetchAdMetadata$1.i1lLLiILI((DefaultAdLoader) receiver, (Throwable) payload);
                break;
            }
            case 17: {
                // Case 17: the receiver is the Callable and the payload a FrameFetcher whose
                // receiver holds the result sink; any Exception from call() goes to setException,
                // while an Error is not caught and propagates.
                Callable callable = (Callable) receiver;
                FrameFetcher frameFetcher = (FrameFetcher) payload;
                ResultSink holder = (ServiceHolder) frameFetcher.receiver;
                try {
                    Object obj = callable.call();
                    holder.setResult(obj);
                } catch (Exception e) {
                    holder.setException(e);
                }
                break;
            }
            case 18: {
                DownloadActivity activity = (DownloadActivity) receiver;
                Download download = (Download) payload;

                Dialog dialogue = activity.progressDialog;
                // Case 18: the dialog switches to its completed view only if it exists and is
                // showing; visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden
                // progress views keep their layout space.
                if (dialogue != null && dialogue.isShowing()) {
                    DownloadProgressDialog dialogueViews = activity.progressDialog;
                    // The record's stored file path is resolved and kept on the dialog as filePath
                    // for its completed view.
                    String savedPath = PathUtils.resolve(((DownloadInfo) download).file).toString();
                    dialogueViews.filePath = savedPath;
                    dialogueViews.progressLayout.setVisibility(View.INVISIBLE);
                    dialogueViews.progressText.setVisibility(View.INVISIBLE);
                    dialogueViews.completeLayout.setVisibility(View.VISIBLE);
                }
                String str = StringDecryptor.decrypt(6262523596902985231L);
                activity.binding.statusText.setText(str);
                // One Toast is shared through RemoteConfig2.toast: created on first use with this
                // activity as context, afterwards only given new text and shown again, so repeated
                // completions replace the message rather than stacking toasts.
                if (RemoteConfig2.toast == null) {
                    RemoteConfig2.toast = Toast.makeText(activity, R.string.download_successfully, Toast.LENGTH_SHORT);
                } else {
                    RemoteConfig2.toast.setText(R.string.download_successfully);
                }
                RemoteConfig2.toast.show();
                break;
            }
            case 19: {
                Download download = (Download) receiver;
                DownloadManagerImpl manager = (DownloadManagerImpl) payload;
                Checks.checkNotNull(download, "$download");
                try {
                    // Renames the worker thread to the two record fields joined by a dash; any
                    // failure while renaming is ignored, since it does not affect the download.
                    Thread.currentThread().setName(((DownloadInfo) download).namespace + "-" + ((DownloadInfo) download).id);
                } catch (Exception ignored) {}
                try {
                    FileDownloader fileDownloader = manager.getFileDownloader(download);
                    boolean startDownload = true;
                    // Under manager.lock the download starts only if its id is already a key in
                    // currentDownloads; the downloader then gets a delegate joining updater and
                    // main listener, replaces that entry, and is also registered in the
                    // coordinator's map under the coordinator's own lock.
                    synchronized (manager.lock) {
                        if (manager.currentDownloads.containsKey(((DownloadInfo) download).id)) {
                            DownloadUpdater updater = manager.downloadUpdater;
                            ListenerDispatcher mainListener = (ListenerDispatcher) manager.listenerProvider.mainListener;
                            fileDownloader.setDelegate(new DownloaderDelegate(updater, mainListener));
                            manager.currentDownloads.put(((DownloadInfo) download).id, fileDownloader);
                            ActivityRef coordinator = manager.coordinator;
                            int downloadId = ((DownloadInfo) download).id;
                            synchronized (coordinator.opcode) {
                                ((LinkedHashMap) coordinator.receiver).put(Integer.valueOf(downloadId), fileDownloader);
                            }
                            manager.logger.debug("DownloadManager starting download " + download);
                        } else {
                            // An id missing from currentDownloads means nothing runs; the cleanup
                            // below still happens.
                            startDownload = false;
                        }
                    }
                    if (startDownload) {
                        // The download runs outside manager.lock and blocks this thread until it
                        // ends, so other manager calls can take the lock in the meantime.
                        fileDownloader.run();
                    }
                    manager.removeDownloadMappings(download);
                    manager.downloadProvider.refresh();
                } catch (Exception e) {
                    manager.logger.error("DownloadManager failed to start download " + download, e);
                } finally {
                    // On success, skip or exception alike, the mappings are removed and a
                    // broadcast, limited to this app by setPackage, asks for a queue backoff reset
                    // in the LibGlobalFetchLib namespace.
                    manager.removeDownloadMappings(download);
                    Intent intent = new Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET");
                    intent.setPackage(manager.context.getPackageName());
                    intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", "LibGlobalFetchLib");
                    manager.context.sendBroadcast(intent);
                }
                break;
            }
            case 20: {
                PlaybackController owner = (PlaybackController) receiver;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) payload;
                boolean discontinuity = true;
                // Case 20: each update acknowledges some pending operations; discontinuity and
                // play-when-ready reasons are collected meanwhile, and the controller state is
                // applied only when the count reaches zero, so earlier updates only accumulate.
                owner.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    owner.pendingDiscontinuityReason = update.discontinuityReason;
                    owner.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    owner.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (owner.pendingOperationAcks == 0) {
                    MediaTimeline newTimeline = ((PlaybackSnapshot) update.playbackInfo).timeline;
                    // When the timeline changes from non-empty to empty, the masking window index
                    // and position are reset to -1 and 0.
                    if (!owner.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        owner.maskingWindowIndex = -1;
                        owner.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List asList = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                        // The new composite timeline must have exactly one child per media source
                        // holder; checkState enforces this, and each holder then receives the
                        // child at the same index.
                        StateChecks.checkState(asList.size() == owner.mediaSourceHolders.size());
                        for (int i3 = 0; i3 < asList.size(); i3++) {
                            ((MediaSourceHolder) owner.mediaSourceHolders.get(i3)).timeline = (MediaTimeline) asList.get(i3);
                        }
                    }
                    // Long.MIN_VALUE + 1 marks an unset position
                    long discontinuityPositionUs = -9223372036854775807L;
                    // A pending discontinuity is dropped when the snapshot stays in the same
                    // period and starts at the current position, since playback did not move;
                    // otherwise a non-ad period on a non-empty timeline gets its start plus the
                    // period's offset in the window, e.g. 2,000,000 us into a period offset
                    // 5,000,000 us gives 7,000,000 us, while ads and empty timelines use the raw
                    // start.
                    if (owner.pendingDiscontinuity) {
                        PlaybackSnapshot snapshot = (PlaybackSnapshot) update.playbackInfo;
                        if (snapshot.periodId.equals(owner.playbackInfo.periodId)
                                && snapshot.discontinuityStartPositionUs == owner.playbackInfo.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            if (!newTimeline.isEmpty() && !snapshot.periodId.isAd()) {
                                MediaPeriodKey periodId = snapshot.periodId;
                                long startPositionUs = snapshot.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = owner.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = snapshot.discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity none is reported, and the position keeps
                        // its unset marker.
                        discontinuity = false;
                    }
                    // Cleared before the update is applied so the next batch of acknowledgements
                    // starts without a stale discontinuity.
                    owner.pendingDiscontinuity = false;
                    owner.updatePlaybackInfo((PlaybackSnapshot) update.playbackInfo, 1, owner.pendingPlayWhenReadyChangeReason,
                            false, discontinuity, owner.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                }
                break;
            }
            case 21: {
                ((ResultCallback) receiver).onResult(((ValuePair) payload).receiver);
                break;
            }
            case 22: {
                EnqueueTask owner = (EnqueueTask) receiver;
                ArrayList arrayList = (ArrayList) payload;
                // The output list is sized from the input, with 10 used when sizeOrDefault cannot
                // take a size.
                ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ValuePair pair = (ValuePair) it.next();
                    // Each pair's opcode holds the stored DownloadInfo; its receiver travels
                    // unchanged into the new pair next to the rebuilt Request.
                    DownloadInfo info = (DownloadInfo) pair.opcode;
                    String url = info.url;
                    String filePath = info.file;
                    Request request = new Request(url, filePath);
                    request.groupId = info.group;
                    request.headers.putAll(info.headers);
                    NetworkMode networkMode = info.iL1IlIiI;
                    // Network mode, priority and enqueue mode must be non-null, otherwise the
                    // check throws and the whole conversion stops.
                    Checks.checkNotNull(networkMode, "<set-?>");
                    request.networkType = networkMode;
                    PriorityLevel priority = info.priority;
                    Checks.checkNotNull(priority, "<set-?>");
                    request.priority = priority;
                    EnqueueMode enqueueMode = info.enqueueAction;
                    Checks.checkNotNull(enqueueMode, "<set-?>");
                    request.enqueueAction = enqueueMode;
                    request.tag = info.tag;
                    request.downloadOnEnqueue = info.downloadOnEnqueue;
                    Extras extras = info.extras;
                    Checks.checkNotNull(extras, "value");
                    request.extras = new Extras(MapUtils.toMutableMap(extras.map));
                    int maxAttempts = info.autoRetryMaxAttempts;
                    // A negative attempt count stops the whole conversion with
                    // IllegalArgumentException; zero is accepted.
                    if (maxAttempts < 0) {
                        throw new IllegalArgumentException("The maximum number of attempts has to be greater than -1");
                    }
                    request.autoRetryMaxAttempts = maxAttempts;
                    arrayList2.add(new ValuePair(request, pair.receiver));
                }
                HandlerHolder handlerHolder = (HandlerHolder) owner.receiver;
                ResultCallback resultCallback = (ResultCallback) owner.payload;
                CompleteListener successListener = (CompleteListener) owner.successCallback;
                Handler handler = (Handler) handlerHolder.handler;
                Checks.checkNotNull(arrayList2, "result");
                // Only the first pair decides the outcome: an error other than NONE goes to
                // resultCallback through case 21, otherwise successListener gets the pair; an
                // empty list posts a separate task to resultCallback instead.
                if (!((Collection) arrayList2).isEmpty()) {
                    ValuePair first = (ValuePair) ListUtils.first(arrayList2);
                    if (first.receiver != ErrorCode.NONE) {
                        handler.post(new MultiplexRunnable(21, resultCallback, first));
                        return;
                    }
                    handler.post(new TaskRunnable(15, successListener, first));
                    return;
                }
                handler.post(new TaskRunnable(resultCallback, false, null, 16));
                break;
            }
            case 23: {
                ((ResultCallback) receiver).onResult((ErrorCode) payload);
                break;
            }
            case 24: {
                FilePreferences.i1lLLiILI((FilePreferences) receiver, (HashMap) payload);
                break;
            }
            case 25: {
                ImageLoader.i1lLLiILI((String) receiver, (ClassBuilderAction) payload);
                break;
            }
            case 26: {
                ImageViewUtils.i1lLLiILI((ImageView) receiver, (Bitmap) payload);
                break;
            }
            case 27: {
                JobService service = (JobInfoSchedulerService) receiver;
                JobParameters parameters = (JobParameters) payload;
                int i = JobInfoSchedulerService.ILIlLiLl1I;
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                break;
            }
            case 28: {
                MaxFullscreenAdImpl.iLlll1lIIL((MaxFullscreenAdImpl) receiver, (Long) payload);
                break;
            }
            default: {
                // Reached by every opcode outside 0 to 28, so a mistyped opcode lands here and
                // usually fails in the casts.
                MaxFullscreenAdImpl.b.IlLL11iiiIlLL((MaxFullscreenAdImpl.b) receiver, (MaxAd) payload);
                break;
            }
        }
    }
}
