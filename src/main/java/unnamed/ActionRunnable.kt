/*
 * Runs one piece of deferred work on a single stored object, so many callers can post different
 * tasks to a Handler or executor through one Runnable type. Each constructor fixes an integer code
 * and the object. run() casts the object to the type that code expects and does that case's work,
 * so a code paired with the wrong object fails with a ClassCastException only when the task runs.
 * Most cases are one call. The larger ones recreate an activity on older Android releases, release
 * playback listeners, load emoji font metadata, and start pending downloads in priority order,
 * backing off when no network is usable.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import androidx.activity.ComponentActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.jalbenex.watermaker.ad.topon.AdOpenManager
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView
import com.jalbenex.watermaker.ui.widget.overlay.OverlayView
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo
import com.unity3d.ads.InitializationListener
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import java.io.ByteArrayInputStream
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several posted actions, selected by [kind], on [target].
 */
class ActionRunnable : Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 28 have their own cases, and any other value falls
     * through to the InitializationListener case.
     */
    @JvmField
    val kind: Int
    /**
     * The object the chosen case casts and acts on. No case checks it for null, so a null target
     * makes the non-nullable cast throw.
     */
    @JvmField
    val target: Any?

    // 0: Activity to recreate
    // 1: AdOpenManager
    // 2: PlaybackEventCollector, releases its listeners
    // 3: AppLovinFullscreenActivity
    // 4: AppLovinNativeAdImpl
    // 5: CollectorEventTask
    // 6: BannerContainerView
    // 7: BannerView
    // 8: BaseAdLoader
    // 9: BiddingBaseManager
    // 10: ComponentActivity
    // 11: androidx.activity.ReportFullyDrawnExecutorImpl
    // 12: PostedCallback
    // 13: ToggleController
    // 14: TargetMessage
    // 15: RequestHolder
    // 16: DismissTask
    // 17: EmojiFontLoader
    // 18: NoArgFunction
    // 19: ByteArrayInputStream
    // 20: PostedAction
    // 21: MaxAdPlacer
    // 22: MaxNativeAdView
    // 23: CommunicatorMessageImpl
    // 24: OMInjector
    // 25: OverlayView
    // 26: PriorityDownloadProcessor
    // 27: ProcessLifecycleTracker
    // 28: ScarBannerContainer
    // other: InitializationListener
    
    constructor(kind: Int, target: Any?, task: Any?) {
        // The object kept for run() is the third argument, task.
        this.kind = kind
        this.target = task
    }

    /**
     * Always code 5. Of the arguments, only collectorTask is kept, and run() reaches the collector
     * through it.
     */
    constructor(collectorTask: CollectorEventTask, extra: Int, firstValue: Long, secondValue: Long) {
        this.kind = 5
        this.target = collectorTask
    }

    /**
     * Always code 18, so run() simply invokes the function.
     */
    constructor(function: NoArgFunction) {
        this.kind = 18
        this.target = function
    }
    
    /**
     * Same as the general constructor, but the object comes first and is stored as given.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    
    /**
     * Branches once on kind. Every case except 0, 15 and the font case 17 hands its cast target
     * straight to a single call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone and is not recreated.
                if (!activity.isFinishing) {
                    val handler: Handler = ActivityRecreateHelper.mainHandler
                    val loadModule: Method? = ActivityRecreateHelper.relaunchMethod
                    // From API 28 a plain recreate() is used. Below that, the reflective path runs
                    // only if one of the performStop methods was found. On API 26 and 27 it also
                    // needs relaunchMethod. Otherwise the code falls back to the plain recreate()
                    // at the end.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else if (((Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) || loadModule != null)
                        && (ActivityRecreateHelper.performStopMethod != null || ActivityRecreateHelper.performStopLegacyMethod != null)) {
                        // Any failure in the reflective path, whether a null field, an access
                        // error or an invoke error, ends in a plain recreate().
                        try {
                            // A null token or main-thread object means the activity cannot be
                            // reached this way, so each null leads to a plain recreate().
                            val mActivityValue = ActivityRecreateHelper.tokenField.get(activity)
                            if (mActivityValue != null) {
                                val applicationInfoValue = ActivityRecreateHelper.mainThreadField.get(activity)
                                if (applicationInfoValue != null) {
                                    val application: Application = activity.getApplication()
                                    // The callbacks are registered before recreating so they see
                                    // the lifecycle events of this activity's recreation. The
                                    // PairRunnable posted next carries the same callbacks together
                                    // with the token.
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(PairRunnable(1, callbacks, mActivityValue))
                                    try {
                                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                                            activity.recreate()
                                        } else {
                                            // On API 26 and 27, the reflected method is invoked on
                                            // the main-thread object with the token and a fixed
                                            // argument list instead of calling recreate().
                                            loadModule!!.invoke(applicationInfoValue, mActivityValue, null, null, 0, false, null, null, false, false)
                                        }
                                    } finally {
                                        // Posted from finally, so this follow-up task for the
                                        // application and callbacks is queued even when the
                                        // recreate attempt throws.
                                        handler.post(ApplicationTaskRunnable(1, application, callbacks))
                                    }
                                } else {
                                    activity.recreate()
                                }
                            } else {
                                activity.recreate()
                            }
                        } catch (ignored: Throwable) {
                            activity.recreate()
                        }
                    } else {
                        activity.recreate()
                    }
                }
            }
            1 -> (target as AdOpenManager).requestAdFetch()
            2 -> {
                // Marks every listener holder as released and delivers any pending finish event
                // with its built flags. It then empties the set and marks the whole registry as
                // released.
                val listenerRegistry = (target as PlaybackEventCollector).listeners
                val holders = listenerRegistry.holders as CopyOnWriteArraySet<ListenerEntry>
                // A CopyOnWriteArraySet iterates over a snapshot, so each holder present at the
                // start is visited exactly once. The clear() after the loop cannot disturb that
                // iteration.
                for (holder in holders) {
                    val finishedEvent = listenerRegistry.iterationFinishedEvent as IterationFinishedEvent
                    holder.released = true
                    if (holder.pendingFinishEvent) {
                        finishedEvent.onIterationFinished(holder.listener, holder.flagsBuilder.build())
                    }
                }
                holders.clear()
                listenerRegistry.released = true
            }
            3 -> AppLovinFullscreenActivity.i1lLLiILI(target as AppLovinFullscreenActivity)
            4 -> AppLovinNativeAdImpl.IIiLLLI1IIi11(target as AppLovinNativeAdImpl)
            5 -> {
                val lifecycleCallback = target as CollectorEventTask
                val collector = lifecycleCallback.collector
                val periodQueue = collector.periodQueueTracker.queue as PeriodQueue
                // Uses the newest period in the queue, or null when the queue is empty. For
                // example, a queue holding [a, b] yields b.
                val activityCallbackParameters = if (periodQueue.isEmpty()) null else IterableHelpers.last(periodQueue) as PeriodId
                // The event time comes from that period, and the event is sent under id 1006 with
                // collector action 11.
                collector.sendEvent(collector.generateEventTime(activityCallbackParameters), 1006, CollectorEventAction(11))
            }
            6 -> (target as BannerContainerView).refreshBanner()
            7 -> BannerView.i1lLLiILI(target as BannerView)
            8 -> BaseAdLoader.i1lLLiILI(target as BaseAdLoader)
            9 -> BiddingBaseManager.IIILLlIi1IilI(target as BiddingBaseManager)
            10 -> (target as ComponentActivity).invalidateMenu()
            11 -> {
                val reporter = target as androidx.activity.ReportFullyDrawnExecutorImpl
                // The pending runnable runs at most once: it is cleared right after running, so a
                // second post of this task finds null and does nothing.
                reporter.mRunnable?.let {
                    it.run()
                    reporter.mRunnable = null
                }
            }
            12 -> PostedCallback.dispatch(target as PostedCallback)
            13 -> (target as ToggleController).applyState(false)
            14 -> {
                val handlerWrapper = target as TargetMessage
                try {
                    synchronized(handlerWrapper) {}
                    try {
                        // markProcessed(true) sits in finally, so the message counts as processed
                        // even when the handler throws.
                        handlerWrapper.messageTarget.handleMessage(handlerWrapper.messageType, handlerWrapper.payload)
                    } finally {
                        handlerWrapper.markProcessed(true)
                    }
                } catch (exception: PlayerFailureException) {
                    PlayerLog.error("Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            15 -> {
                val request = (target as RequestHolder).request as Request
            }
            16 -> (target as DismissTask).owner.dialog.dismiss()
            17 -> {
                val asyncFont: EmojiFontLoader = target as EmojiFontLoader
                synchronized(asyncFont.requestId) {
                    // A null callback means there is nobody to report to, so the task returns
                    // before doing any font work.
                    if (asyncFont.wasInBackground == null) {
                        return
                    }
                }

                try {
                    // A non-zero result code is turned into a failure whose message carries the
                    // code. The catch below then reports that failure to the callback.
                    val fontData: FontEntry = asyncFont.fetchFonts()
                    val code = fontData.code
                    if (code == 2) {
                        synchronized(asyncFont.requestId) {}
                    }
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + code + ")")
                    }

                    var metadataRepo: EmojiMetadataRepo
                    try {
                        // The trace sections are nested. Each begin has a matching end in a
                        // finally block, so the sections stay balanced even when building the
                        // typeface or parsing fails.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        // build typeface
                        val testTypeface: Typeface? = TypefaceFactory.DEFAULT.createFromFonts(asyncFont.context, arrayOf(fontData), 0)

                        // map the font file into memory
                        val buffer: MappedByteBuffer? = FontFiles.mapFile(asyncFont.context, fontData.path)
                        // Both the typeface and the mapped file must be present. If either is
                        // missing, the task fails before any metadata is parsed.
                        if (buffer == null || testTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            metadataRepo = EmojiMetadataRepo(testTypeface, MetadataParser.parse(buffer))
                        } finally {
                            TraceSection.end()
                        }
                    } finally {
                        TraceSection.end()
                    }

                    // The callback is read again under the request lock. If it was cleared in the
                    // meantime, ?. drops the result.
                    synchronized(asyncFont.requestId) {
                        asyncFont.wasInBackground?.onLoaded(metadataRepo)
                    }
                    // cleanUp() runs on both the success and the failure path, after the callback
                    // has been notified.
                    asyncFont.cleanUp()
                } catch (throwable: Throwable) {
                    // 异常处理 
                    synchronized(asyncFont.requestId) {
                        // Every throwable, including the RuntimeExceptions raised above, is routed
                        // to onFailed instead of escaping run().
                        asyncFont.wasInBackground?.onFailed(throwable)
                    }
                    asyncFont.cleanUp()
                }
            }
            18 -> (target as NoArgFunction).invoke()
            19 -> ByteStreamHandler.process(target as ByteArrayInputStream)
            20 -> (target as PostedAction).perform()
            21 -> MaxAdPlacer.IIILLlIi1IilI(target as MaxAdPlacer)
            22 -> MaxNativeAdView.i1iL1ILlll1lL(target as MaxNativeAdView)
            23 -> MessagingServiceImpl.i1lLLiILI(target as CommunicatorMessageImpl)
            24 -> OMInjector.i1lLLiILI(target as OMInjector)
            25 -> (target as OverlayView).notifyCropChanged()
            26 -> {
                val networkTask = target as PriorityDownloadProcessor
                // canContinue() is checked again after the free-slot test and inside the loop,
                // because another thread may stop the processor between steps.
                if (networkTask.canContinue()) {
                    if (networkTask.downloadManager.hasFreeSlot() && networkTask.canContinue()) {
                        var downloads: List<*>
                        // The pending list is read under the processor lock. A failed query is
                        // treated as an empty list, which later counts as the no-network case and
                        // raises the backoff.
                        synchronized(networkTask.lock) {
                            downloads = try {
                                (networkTask.downloadProvider.databaseWrapper as PendingDownloadSource)
                                    .getPendingDownloadsSorted(networkTask.prioritySort)
                            } catch (exception: Exception) {
                                EmptyListSingleton.INSTANCE
                            }
                        }
                        // noNetwork starts out true when there is nothing pending or the device
                        // has no usable network.
                        var noNetwork = downloads.isEmpty() || !NetworkChecks.isNetworkAvailable(networkTask.networkInfoProvider.context as Context)
                        if (!noNetwork) {
                            val lastIndex = CollectionHelpers.lastIndex(downloads)
                            if (lastIndex >= 0) {
                                var index = 0
                                // Reset to true before the loop. It becomes false once any
                                // download is found eligible, so the backoff grows only when
                                // nothing could be started.
                                noNetwork = true
                                // The loop walks the list in its sorted order. It stops when slots
                                // run out, when the processor is stopped, or after the last index.
                                while (networkTask.downloadManager.hasFreeSlot() && networkTask.canContinue()) {
                                    val download = downloads[index] as Download
                                    val downloadInfo = download as DownloadInfo
                                    // Downloads whose URL passes isLocalServerUrl skip the general
                                    // network check, and further below they proceed even when the
                                    // required network type is missing.
                                    val isTestDownload = UrlChecks.isLocalServerUrl(downloadInfo.url)
                                    if ((isTestDownload || NetworkChecks.isNetworkAvailable(networkTask.networkInfoProvider.context as Context))
                                        && networkTask.canContinue()) {
                                        // A global network type other than GLOBAL_OFF overrides
                                        // each download's own type. If both are GLOBAL_OFF, ALL is
                                        // used. For example, a global GLOBAL_OFF and a download
                                        // set to WIFI_ONLY give WIFI_ONLY.
                                        val actualNetworkType = if (networkTask.globalNetworkType != DownloadNetworkType.GLOBAL_OFF) {
                                            networkTask.globalNetworkType
                                        } else {
                                            if (downloadInfo.networkType != DownloadNetworkType.GLOBAL_OFF) {
                                                downloadInfo.networkType
                                            } else {
                                                DownloadNetworkType.ALL
                                            }
                                        }
                                        val context = networkTask.networkInfoProvider.context as Context
                                        val isNetworkAvailable = when {
                                            actualNetworkType == DownloadNetworkType.WIFI_ONLY -> {
                                                val activeNetworkInfo: NetworkInfo? =
                                                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                                                // 1 is ConnectivityManager.TYPE_WIFI, so WIFI_ONLY
                                                // needs an active, connected Wi-Fi network.
                                                activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.type == 1
                                            }
                                            actualNetworkType == DownloadNetworkType.UNMETERED ->
                                                !(context.getSystemService("connectivity") as ConnectivityManager).isActiveNetworkMetered
                                            else -> actualNetworkType == DownloadNetworkType.ALL && NetworkChecks.isNetworkAvailable(context)
                                        }
                                        // The waiting-network event is sent whenever the required
                                        // type is missing, including for local-server downloads
                                        // that still go on to start.
                                        if (!isNetworkAvailable) {
                                            (networkTask.listenerCoordinator.mainListener as DownloadEventListener).onWaitingNetwork(download)
                                        }
                                        if (isTestDownload || isNetworkAvailable) {
                                            // A download the manager already holds is skipped
                                            // without taking the lock.
                                            if (!networkTask.downloadManager.contains(downloadInfo.id) && networkTask.canContinue()) {
                                                val manager = networkTask.downloadManager
                                                // Under the manager lock, a closed manager throws
                                                // error code 4. An id that is already active, or a
                                                // full queue where activeCount has reached
                                                // concurrentLimit, is only logged.
                                                synchronized(manager.lock) {
                                                    if (manager.isClosed) {
                                                        throw DownloadManagerException(4, "DownloadManager is already shutdown.", false)
                                                    }
                                                    if (manager.activeDownloads.containsKey(downloadInfo.id)) {
                                                        manager.logger.debug("DownloadManager already running download " + download)
                                                    } else if (manager.activeCount >= manager.concurrentLimit) {
                                                        manager.logger.debug("DownloadManager cannot init download " + download
                                                                + " because the download queue is full")
                                                    } else {
                                                        // The slot is claimed before the task is submitted:
                                                        // the id gets a null placeholder in activeDownloads
                                                        // and in the running registry, the latter under that
                                                        // registry's own lock.
                                                        manager.activeCount++
                                                        manager.activeDownloads.put(downloadInfo.id, null)
                                                        val registry = manager.runningRegistry
                                                        val downloadId = downloadInfo.id
                                                        synchronized(registry.lock) {
                                                            (registry.entries as LinkedHashMap<Any?, Any?>).put(downloadId, null)
                                                        }
                                                        val executor: ExecutorService? = manager.executor
                                                        if (executor != null && !executor.isShutdown) {
                                                            // Submission happens only while the executor exists
                                                            // and is not shut down. Otherwise the claimed slot
                                                            // and placeholders stay in place.
                                                            executor.execute(DownloadTaskRunnable(19, download, manager))
                                                        }
                                                    }
                                                }
                                            }
                                            // Set for every eligible download, even one the
                                            // manager only logged and did not start.
                                            noNetwork = false
                                        }
                                    } else {
                                        // The first download that is neither a local-server
                                        // download nor on an available network ends the pass, or
                                        // the pass ends because the processor was stopped. Later
                                        // entries wait for the next run.
                                        break
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        }
                        if (noNetwork) {
                            // The first increase jumps from the 500 ms base to 60000 ms, and each
                            // later one doubles it: 60000, then 120000, then 240000 ms, logged as
                            // 1, 2 and 4 minutes.
                            networkTask.backoffTime = if (networkTask.backoffTime == 500L) 60000L else networkTask.backoffTime.times(2)
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(networkTask.backoffTime)
                            networkTask.logger.debug("PriorityIterator backoffTime increased to " + minutes + " minute(s)")
                        }
                    }
                    // The next run is scheduled only while the processor may continue.
                    if (networkTask.canContinue()) {
                        networkTask.scheduleNext()
                    }
                }
            }
            27 -> {
                val tracker = target as ProcessLifecycleTracker
                // With no resumed activity, ON_PAUSE is dispatched and pauseSent is recorded.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true
                    tracker.registry.iilLiILi(LifecycleEventType.ON_PAUSE)
                }
                // ON_STOP needs both zero started activities and an earlier pause, so a stop is
                // never sent without a pause. For example, resumedCount 0 and startedCount 0 send
                // ON_PAUSE and then ON_STOP in this run.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    tracker.registry.iilLiILi(LifecycleEventType.ON_STOP)
                    tracker.stopSent = true
                }
            }
            
            // Code 28. Any code not listed above, including negative ones, falls through to the
            // InitializationListener call after this.
            28 -> ScarBannerContainer.i1lLLiILI(target as ScarBannerContainer)
            else -> SdkProperties.iilLiILi(target as InitializationListener)
        }
    }
}
