/*
 * Implements the SDK's public entry points on a single, lazily created instance. A start request
 * is checked and marked as initializing under the instance monitor, then passed to a main-thread
 * initializer task; failures go to init listeners as posted tasks. Four lifecycle flags
 * (initializing, initialized, shutdown, ready) are read and written under that monitor, and nearly
 * every public call first refuses work after shutdown. User id, consent and metadata live in the
 * shared session-state object, which the config layer reads when it reloads or refetches
 * configuration. Shutdown is one-way: nothing in this class sets the shutdown flag back to false.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1f76;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main implementation class for the AdQuality SDK.
 * Handles initialization, user identification, segment management,
 * revenue reporting, and lifecycle monitoring.
 */
public final class AdQualityImpl extends IronSourceAdQuality {

    /**
     * Tag for most log and error-report calls in this class; revenue validation logs under
     * RevenueReporter.tag instead.
     */
    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Key looked up in the config's providers map during shutdown; a non-empty cached value under
     * it is appended to the shutdown message.
     */
    public static final String sessionKey = StringFog.decrypt("", "");
    public static AdQualityImpl instance;
    public SettingsStore settingsStore;
    public SessionTimer sessionTimer;
    public SubPlacementLogic subPlacementLogic;
    public DataStore dataStore;
    public RevenueReporter revenueReporter;
    /**
     * Holds the broadcast receiver that performShutdown unregisters, and records that it was
     * unregistered.
     */
    public NetworkClient receiverHolder;
    public ISAdQualityConfig config;
    public ISAdQualityAdListener adListener;
    public Context appContext;
    public EventDispatcher2 eventDispatcher;
    /**
     * Shared holder of user id, consent and metadata. The reference is final, but its fields are
     * guarded by its own monitor or by none, not by this instance's lock.
     */
    public final RequestCallback sessionState = new RequestCallback();
    public boolean initialized = false;
    public boolean initializing = false;
    public boolean shutdown = false;
    public boolean ready = false;
    /**
     * Set by deferInit only when the SDK is neither shut down nor initialized.
     */
    public boolean initPending = false;
    public ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    /**
     * Gathers the listeners from each start call that passes validation; being a set, a listener
     * passed twice is kept once.
     */
    public final CopyOnWriteArraySet initListeners = new CopyOnWriteArraySet<>();
    public final AppInfo lifecycleHelper = new AppInfo();

    static {
        StringFog.decrypt("", "");
        instance = null;
    }

    /**
     * Creation happens under the class lock, so concurrent first calls share one instance.
     */
    public static AdQualityImpl getInstance() {
        synchronized (AdQualityImpl.class) {
            if (instance == null) {
                instance = new AdQualityImpl();
            }
        }
        return instance;
    }

    /**
     * Static accessors like this one read or write a flag under the instance monitor, so code
     * holding only a reference sees a consistent value.
     */
    public static boolean isReady(AdQualityImpl impl) {
        boolean isReady;
        synchronized (impl) {
            isReady = impl.ready;
        }
        return isReady;
    }

    /**
     * A null set drops the error silently; otherwise listeners are reached through a task posted
     * via MainThreadPoster, not called on the caller's thread.
     */
    public static void notifyInitError(
            Set initListeners,
            ISAdQualityInitError error,
            String errorMessage
    ) {
        if (initListeners == null) {
            return;
        }
        MainThreadPoster.postListenerTask(new InitErrorTask(initListeners, error, errorMessage));
    }

    public static void markInitialized(AdQualityImpl impl) {
        synchronized (impl) {
            impl.initialized = true;
        }
    }

    /**
     * Does nothing when the stored string is empty. Otherwise it posts that string once in an init
     * payload, then removes a dataStore entry whether or not the post threw.
     */
    public static void sendInitRequest(AdQualityImpl impl, Context context) {
        String fpmVersions = impl.dataStore.getString(StringFog.decrypt("", ""));
        if (!TextUtils.isEmpty(fpmVersions)) {
            String baseUrl = StringFog.decrypt("", "");
            String appKey = StringFog.decrypt("", "");
            Context appContext = context.getApplicationContext();
            ServerConnection networkClient = new ServerConnection(appContext, baseUrl);
            Object requestLock = InitRequest.lock;
            InitRequest initRequest = new InitRequest(
                    appContext.getPackageName(),
                    DeviceInfo2.getDeviceId(appContext),
                    appKey,
                    EncryptionKeys.requestKey
            );
            String endpoint = StringFog.decrypt("", "");
            try {
                networkClient.post(endpoint, initRequest.buildPayload(fpmVersions));
            } catch (Throwable ignored) {
            }
            impl.dataStore.remove(StringFog.decrypt("", ""));
        }
    }

    public static RequestCallback sessionStateOf(AdQualityImpl impl) {
        RequestCallback sessionState;
        synchronized (impl) {
            sessionState = impl.sessionState;
        }
        return sessionState;
    }

    /**
     * Releases the initializing flag so a later startInit is not refused with
     * AD_QUALITY_ALREADY_INITIALIZED.
     */
    public static void clearInitializing(AdQualityImpl impl) {
        synchronized (impl) {
            impl.initializing = false;
        }
    }

    public final synchronized RequestCallback getSessionState() {
        return this.sessionState;
    }

    /**
     * Steps run in a fixed order: guard checks, close event, listener notice, flag set, then
     * teardown of handler, connection, timer, receiver and caches. Any exception is reported, not
     * rethrown, so a failure after the flag is set leaves the SDK shut down but partly stopped.
     */
    public final synchronized void performShutdown(boolean sendData) {
        try {
            boolean isShutdown;
            synchronized (this) {
                isShutdown = this.shutdown;
            }
            // A second shutdown returns here, so listeners are not told twice and the receiver is
            // not unregistered twice, which Android rejects with an exception.
            if (isShutdown) {
                StringFog.decrypt("", "");
                Logger.logError(logTag);
                return;
            }

            // Shutdown before initialization is refused and leaves the shutdown flag false, so the
            // SDK can still be started.
            if (!isInitialized()) {
                StringFog.decrypt("", "");
                Logger.logError(logTag);
                return;
            }

            String warningMessage = StringFog.decrypt(
                    "",
                    ""
            );
            // sendData only lengthens the message and picks the close reason; no teardown step
            // depends on it.
            if (sendData) {
                warningMessage = warningMessage + StringFog.decrypt(
                        "",
                        ""
                );
            }

            // Dispatch close event
            JSONObject payload = new JSONObject();
            String closeReason = sendData ?
                    StringFog.decrypt("", "") :
                    StringFog.decrypt("", "");

            // On a JSONException the event is still dispatched, just without the reason field.
            try {
                payload.put(StringFog.decrypt("", ""), closeReason);
            } catch (JSONException ignored) {
            }
            eventDispatcher.dispatch(
                    StringFog.decrypt("", ""), payload, null, null
            );

            // Append streaming data key if present
            SdkConfig config = AdQualityCore.getConfig();
            String streamingKey = sessionKey;
            CacheEntry streamingEntry = null;
            if (streamingKey != null) {
                streamingEntry = (CacheEntry) config.getProviders().get(streamingKey);
            } else {
                config.getClass();
            }
            String streamingValue = null;
            if (streamingEntry != null) {
                streamingValue = streamingEntry.value;
            }

            // Only a non-empty cached value is appended, joined by the separator.
            if (!TextUtils.isEmpty(streamingValue)) {
                String separator = StringFog.decrypt(
                        "", ""
                );
                warningMessage = warningMessage + separator + streamingValue;
            }
            Logger.logInfo(logTag);

            // Listeners hear AD_QUALITY_SDK_WAS_SHUTDOWN, the same code startInit reports for
            // calls made after this point.
            notifyInitError(
                    initListeners,
                    ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN,
                    warningMessage
            );

            // The flag is set before teardown. Because this method is synchronized, threads that
            // read shutdown under the monitor wait until teardown finishes.
            shutdown = true;
            AdQualityCore.getConfig().releaseHandler();

            ConnectionManager.getInstance(appContext).stop();
            sessionTimer.stop();

            // Unregister the broadcast receiver from the context it was registered with
            NetworkClient holder = receiverHolder;
            // The receiver is unregistered from the context held in its own field, which is the
            // one it was registered with.
            u1f76 receiver = holder.receiver;
            receiver.i1lLLiILI.unregisterReceiver(receiver);
            holder.unregistered = true;

            eventDispatcher.clear();
            SegmentStore.instance.clear();
            synchronized (ActivityRef.class) {
                ActivityRef.activity = null;
            }

        } catch (Exception e) {
            ErrorReporter.report(
                    logTag,
                    StringFog.decrypt(
                            "",
                            ""
                    ),
                    e,
                    true, false, true
            );
        }
    }

    /**
     * Does nothing unless validateUserId passes. If the id differs from the saved one and any
     * activity is tracked, pending session events are flushed on the main thread before the new id
     * is applied. Example: saved "a", new "b", one activity: flush, then applyUserId(ctx, "b",
     * true, true, true). Same id "a": no flush, but applyUserId still runs with false as its third
     * argument.
     */
    @Override
    public final void changeUserId(String userId) {
        try {
            if (!this.validateUserId(userId)) {
                return;
            }

            RequestCallback sessionState;
            synchronized (this) {
                sessionState = this.sessionState;
            }

            String savedUserId;
            // The saved id is read under the session state's own monitor, the same lock
            // applyUserId writes under.
            synchronized (sessionState) {
                savedUserId = sessionState.userId;
            }

            boolean sameUserId = userId.equals(savedUserId);
            boolean setSubscriptionUserId = !sameUserId;

            ActivityTracker tracker = ActivityTracker.getInstance();
            boolean hasActiveActivities;
            synchronized (tracker) {
                // The activity count is read under the tracker lock, because lifecycle callbacks
                // change that map.
                hasActiveActivities = tracker.activities.size() > 0;
            }

            if (!sameUserId && hasActiveActivities) {
                EventDispatcher2 eventDispatcher = this.eventDispatcher;
                eventDispatcher.getClass();
                MainThreadPoster.runTask(new PendingSessionEventsTask(eventDispatcher));
            }

            // Positional arguments: whether the id changed, a constant true, and whether any
            // activity is tracked.
            this.applyUserId(this.appContext, userId, setSubscriptionUserId, true, hasActiveActivities);

        } catch (Exception ex) {
            String errorMessage = MessageFormatter.format("", "", userId);
            ErrorReporter.report(logTag, errorMessage, ex, true, false, true);
        }
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Only records that init was requested; it starts nothing and only logs when the SDK is
     * already shut down or initialized.
     */
    public final void deferInit() {
        synchronized (this) {
            boolean isShutdown;
            synchronized (this) {
                isShutdown = this.shutdown;
            }

            if (isShutdown) {
                StringFog.decrypt("", "");
                Logger.logError(logTag);
            } else if (isInitialized()) {
                StringFog.decrypt("", "");
                Logger.logError(logTag);
            } else {
                this.initPending = true;
            }
        }
    }

    /**
     * Merges config, atomically checks and claims the initializing flag, validates user id and
     * keys, then hands the rest to the main thread. Each failure branch after the claim resets
     * initializing, so a corrected retry is accepted.
     */
    public final void startInit(
            Application application,
            Activity activity,
            String appKey,
            String gameId,
            ISAdQualityConfig inputConfig
    ) {
        ISAdQualityInitError error = null;
        String errorMessage = null;

        // A default config stands in for null, so the later calls to getAdQualityInitListeners
        // need no null checks.
        if (inputConfig == null) {
            inputConfig = new ISAdQualityConfig.Builder().build();
        }

        // True means the input config is used as-is; false means it is merged over the config
        // stored by setConfig.
        boolean inputMergedConfig = false;
        if (this.config == null) {
            inputMergedConfig = true;
        } else {
            // With a stored config, a boolean inside a JSON metadata entry of the input decides
            // whether it replaces the stored one or is merged.
            try {
                String metaDataText = (String) inputConfig.getMetaData().get(
                        StringFog.decrypt(
                                "",
                                ""
                        )
                );
                if (!TextUtils.isEmpty(metaDataText)) {
                    inputMergedConfig = new JSONObject(metaDataText).optBoolean(
                            StringFog.decrypt(
                                    "", ""
                            )
                    );
                }
            } catch (Throwable ignored) {
                // Missing metadata, bad JSON or a wrong type all fall back to merging.
                inputMergedConfig = false;
            }
        }

        ISAdQualityConfig finalConfig;
        if (!inputMergedConfig) {
            finalConfig = ISAdQualityConfig.merge(this.config, inputConfig);
        } else {
            finalConfig = inputConfig;
        }

        // Check and set happen under one lock, so two concurrent calls cannot both proceed.
        // Precedence is shutdown, then initializing, then initialized.
        synchronized (this) {
            if (this.shutdown) {
                error = ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN;
                errorMessage = StringFog.decrypt(
                        "",
                        ""
                );
            } else if (this.initializing) {
                error = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                errorMessage = StringFog.decrypt(
                        "", ""
                );
            } else if (this.initialized) {
                error = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                errorMessage = StringFog.decrypt(
                        "",
                        ""
                );
            } else {
                this.initializing = true;
            }
        }

        // Early errors go only to this call's listeners, not to those gathered by earlier calls;
        // only the shutdown case is logged.
        if (error != null) {
            if (error == ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN) {
                Logger.logError(logTag);
            }
            notifyInitError(finalConfig.getAdQualityInitListeners(), error, errorMessage);
            return;
        }

        String userId = finalConfig.getUserId();
        // A user id that was explicitly set but is empty fails with ILLEGAL_USER_ID; an id that
        // was never set passes.
        if (TextUtils.isEmpty(userId) && finalConfig.isUserIdSet()) {
            String message = StringFog.decrypt(
                    "",
                    ""
            );
            Logger.logError(logTag);

            synchronized (this) {
                this.initializing = false;
            }

            notifyInitError(finalConfig.getAdQualityInitListeners(),
                    ISAdQualityInitError.ILLEGAL_USER_ID,
                    message);

        } else if (!TextUtils.isEmpty(appKey) || !TextUtils.isEmpty(gameId)) {

            // Listeners are kept only on this path, so performShutdown can later notify them.
            synchronized (this) {
                this.initListeners.addAll(finalConfig.getAdQualityInitListeners());
            }

            ActivityTracker tracker = ActivityTracker.getInstance();
            synchronized (tracker) {
                // Lifecycle callbacks are registered only on the first call that reaches here, so
                // a retry after a failure does not register them twice.
                if (tracker.applicationRef == null) {
                    tracker.applicationRef = new WeakReference<>(application);
                    // An activity passed in is recorded directly, since it may already be running
                    // before the callbacks exist.
                    if (activity != null) {
                        tracker.activityRef = new WeakReference<>(activity);
                        MainThreadPoster.post(new InitialActivityTask(activity));
                        synchronized (tracker) {
                            tracker.activities.put(activity, Boolean.TRUE);
                        }
                    }
                    application.registerActivityLifecycleCallbacks(tracker);
                }
            }

            SdkRegistry registry = SdkRegistry.getInstance();
            synchronized (registry) {
                MainThreadPoster.runTask(new RegistryInitTask(registry));
            }

            ComponentHolder componentHolder = ComponentHolder.getInstance();
            synchronized (componentHolder) {
                // The holder callback is created and registered once per holder.
                if (componentHolder.callback == null) {
                    componentHolder.callback = new HolderCallback(componentHolder, 1);
                    ListenerRegistry.getInstance().register(componentHolder.callback);
                }
            }

            // The remaining work runs later on the main thread, and initializing stays true on
            // return; clearInitializing is the static helper that resets it.
            SdkInitializer2 sdkInitializer = new SdkInitializer2(
                    this, finalConfig, appKey, gameId, application, activity
            );
            MainThreadPoster.post(sdkInitializer);

        } else {
            String message;
            ISAdQualityInitError errorCode;

            // initialize passes a null gameId and so fails with ILLEGAL_APP_KEY.
            // initializeWithGameId turns null into "", so an empty game id reaches here non-null
            // and fails with ILLEGAL_GAME_ID.
            if (gameId != null) {
                message = StringFog.decrypt(
                        "",
                        ""
                );
                errorCode = ISAdQualityInitError.ILLEGAL_GAME_ID;
            } else {
                message = StringFog.decrypt(
                        "",
                        ""
                );
                errorCode = ISAdQualityInitError.ILLEGAL_APP_KEY;
            }

            Logger.logError(logTag);

            synchronized (this) {
                this.initializing = false;
            }

            notifyInitError(finalConfig.getAdQualityInitListeners(),
                    errorCode,
                    message);
        }
    }

    /**
     * Records the previous id, stores the new one and logs the case. It then posts a UserIdTask,
     * and reloads config either from a JSON entry in session metadata or by fetching it.
     */
    public final void applyUserId(
            Context context,
            String newUserId,
            boolean isUserIdChanged,
            boolean setSubscriptionUserId,
            boolean skipDataSend
    ) {
        RequestCallback currentState;
        synchronized (this) {
            currentState = this.sessionState;
        }
        String previousId;
        synchronized (currentState) {
            previousId = currentState.userId;
        }

        // getSessionState returns the same object read above; the write happens under that
        // object's monitor.
        RequestCallback sessionState = this.getSessionState();
        synchronized (sessionState) {
            sessionState.userId = newUserId;
        }

        // A null id is still written above and the task is still posted below; this branch only
        // logs.
        if (newUserId == null) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
        } else if (newUserId.equals(StringFog.decrypt(
                "", ""
        ))) {
            StringBuilder warningBuilder = new StringBuilder();
            PayloadBuilder2.appendParam(
                    "", "", newUserId, warningBuilder
            );
            warningBuilder.append(StringFog.decrypt("", ""));
            Logger.logError(logTag);
        } else {
            ErrorReporter2.appendParam(
                    "",
                    "",
                    newUserId,
                    new StringBuilder()
            );
            Logger.log(logTag, logTag, true);
        }

        SdkConfig sdkConfig = AdQualityCore.getConfig();
        // The task gets the id captured before the overwrite.
        UserIdTask userIdTask = new UserIdTask(
                this, isUserIdChanged, context, setSubscriptionUserId, previousId, skipDataSend
        );
        Handler mainHandler = sdkConfig.mainHandler;
        // Without a main handler the UserIdTask is dropped, and nothing reports it.
        if (mainHandler != null) {
            mainHandler.post(new PostTask(sdkConfig, userIdTask));
        }

        ConcurrentHashMap metaData = null;
        synchronized (this) {
            metaData = this.sessionState.metaData;
        }

        JSONObject jsonObject = null;
        if (metaData != null && metaData.containsKey(
                StringFog.decrypt("", "")
        )) {
            // Malformed JSON leaves jsonObject null, so control falls through to a fetch.
            try {
                jsonObject = new JSONObject((String) metaData.get(
                        StringFog.decrypt("", ""))
                );
            } catch (JSONException ignored) {
            }
        }

        if (jsonObject != null) {
            SdkConfig sdkConfig1 = AdQualityCore.getConfig();
            RequestCallback sessionState1 = this.getSessionState();
            // The fetch time is reset to zero before the config is loaded from local JSON, and the
            // session state is attached so the load sees the new user id.
            sdkConfig1.lastFetchTime = 0L;
            sdkConfig1.requestCallback = sessionState1;
            sdkConfig1.loadFromJson(jsonObject);
            sdkConfig1.initIfEnabled();
            synchronized (sdkConfig1) {
                Handler configHandler = sdkConfig1.mainHandler;
                if (configHandler != null) {
                    configHandler.post(new ResumeTask(sdkConfig1));
                }
            }
        } else {
            // Without usable JSON in metadata, config is fetched with the current session state.
            AdQualityCore.getConfig().fetchConfig(context, this.getSessionState(), true);
        }
    }

    /**
     * Checks run in order: shutdown, not initialized, empty id. Each failure logs and returns
     * false.
     */
    public final boolean validateUserId(String userId) {
        boolean isShutdown;
        synchronized (this) {
            isShutdown = this.shutdown;
        }

        if (isShutdown) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return false;
        } else if (!isInitialized()) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return false;
        } else if (TextUtils.isEmpty(userId)) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The null config becomes a default config inside startInit.
     */
    @Override
    public final void initialize(Context context, String appKey) {
        this.initialize(context, appKey, null);
    }

    @Override
    public final void initializeWithGameId(Context context, String gameId) {
        this.initializeWithGameId(context, gameId, null);
    }

    /**
     * LEVEL_PLAY revenue with non-empty custom data is sent at once on the main thread. Other
     * revenue is validated and sent after a configurable delay, 3000 ms by default. A null revenue
     * is dropped without a log.
     */
    @Override
    public final void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        boolean isShutdown;

        synchronized (this) {
            isShutdown = this.shutdown;
        }

        if (isShutdown) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return;
        }

        if (!isInitialized()) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return;
        }

        revenueReporter.getClass();
        if (revenue == null || revenue.getMediationNetwork() != ISAdQualityMediationNetwork.LEVEL_PLAY
                || revenue.getCustomData() == null || revenue.getCustomData().length() <= 0) {
            revenueReporter.getClass();
            if (revenue != null) {
                // Only negative revenue is rejected; zero passes.
                if (revenue.getRevenue() < 0.0d) {
                    StringFog.decrypt("", "");
                    Logger.logError(RevenueReporter.tag);
                    return;
                }
                ISAdQualityMediationNetwork mediationNetwork = revenue.getMediationNetwork();
                // The network must be non-null and map to a non-empty name in RevenueReporter.
                if (mediationNetwork == null || TextUtils.isEmpty(RevenueReporter.getNetworkName(mediationNetwork))) {
                    StringFog.decrypt("", "");
                    Logger.logError(RevenueReporter.tag);
                    return;
                }
                ISAdQualityAdType adType = revenue.getAdType();
                // Only interstitial, video, rewarded-video and rewarded types are delayed and
                // sent; any other type is logged and dropped. Example: 0.5 for INTERSTITIAL on
                // another network with no config options is sent after 3000 ms.
                if (adType == ISAdQualityAdType.INTERSTITIAL || adType == ISAdQualityAdType.VIDEO
                        || adType == ISAdQualityAdType.REWARDED_VIDEO || adType == ISAdQualityAdType.REWARDED
                        || (revenue.getMediationNetwork() == ISAdQualityMediationNetwork.LEVEL_PLAY
                        && revenue.getCustomData() != null && revenue.getCustomData().length() > 0)) {
                    RevenueDelayTask delayedTask = new RevenueDelayTask(revenueReporter, revenue);
                    SdkConfig config = AdQualityCore.getConfig();
                    ConfigOptions options = (ConfigOptions) config.configOptions;
                    // With no options loaded, or no value under the key, the delay is 3000 ms.
                    MainThreadPoster.postDelayed(delayedTask, options != null ? options.json.optInt(
                            StringFog.decrypt(
                                    "", ""
                            ), 3000) : 3000);
                } else {
                    StringFog.decrypt("", "");
                    Logger.logError(RevenueReporter.tag);
                }
            }
        } else {
            revenueReporter.getClass();
            MainThreadPoster.post(new RevenueSendTask(revenueReporter, revenue));
        }
    }

    /**
     * Only shutdown blocks this call, so a listener, or null, can be set before initialization.
     */
    @Override
    public final void setAdListener(ISAdQualityAdListener adListener) {
        boolean isShutdown;

        synchronized (this) {
            isShutdown = this.shutdown;
        }

        if (isShutdown) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
        } else {
            this.adListener = adListener;
        }
    }

    /**
     * Refused while initialization is running but allowed before and after it. The stored config
     * is the merge base for the next startInit.
     */
    @Override
    public final void setConfig(ISAdQualityConfig config) {
        boolean isShutdown, isInitializing;

        synchronized (this) {
            isShutdown = this.shutdown;
        }
        if (isShutdown) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
            return;
        }

        synchronized (this) {
            isInitializing = this.initializing;
        }

        if (isInitializing) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
        } else {
            this.config = config;
        }
    }

    /**
     * Before initialization the pair is dropped with a debug or warning log. Empty keys or values
     * are ignored silently. Reserved keys skip the duplicate and length checks; other keys must
     * pass both. Exceptions are reported, not thrown.
     */
    @Override
    public final void setMetaData(String key, String value) {
        try {
            boolean isShutdown;

            synchronized (this) {
                isShutdown = this.shutdown;
            }
            if (isShutdown) {
                StringFog.decrypt("", "");
                Logger.logError(logTag);
                return;
            }

            if (!isInitialized()) {
                StringFog.decrypt("", "");
                if (Logger.isDebugEnabled()) {
                    Logger.logDebug(logTag);
                    return;
                }
                // When debug logging is off, the message is logged only if the level allows
                // WARNING.
                if (Logger.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                    Logger.logDebug(logTag);
                }
                return;
            }

            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }

            if (!MetaDataFilter.reservedKeys.contains(key)) {
                ConcurrentHashMap metaData = this.getSessionState().metaData;
                if (MetaDataFilter.matchesKey(metaData, key)) {
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    Logger.logError(logTag);
                    return;
                }
                // Key and value are each checked against a length of 64 by StringValidator.
                if (!StringValidator.isValidLength(64, key) || !StringValidator.isValidLength(64, value)) {
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    Logger.logError(logTag);
                    return;
                }
            }
            RequestCallback sessionState = this.getSessionState();

            if (key == null) {
                sessionState.getClass();
            } else {
                if (value == null) {
                    sessionState.metaData.remove(key);
                } else {
                    ConcurrentHashMap metadataMap = sessionState.metaData;
                    metadataMap.put(key, value);
                }
            }

            // For one specific key the value is also copied into userIdValue on the session state.
            if (StringFog.decrypt("", "").equals(key)) {
                this.getSessionState().userIdValue = value;
            }
        } catch (Exception e) {
            String formattedMessage = MessageFormatter.format("", "", key);
            ErrorReporter.report(logTag, formattedMessage, e, true, false, true);
        }
    }

    /**
     * No init check here; the segment is applied later by a main-thread task, as long as the SDK
     * was not shut down.
     */
    @Override
    public final void setSegment(ISAdQualitySegment segment) {
        boolean isShutdown;
        synchronized (this) {
            isShutdown = this.shutdown;
        }
        if (isShutdown) {
            StringFog.decrypt("", "");
            Logger.logError(logTag);
        } else {
            SegmentSetTask task = new SegmentSetTask(this, segment);
            MainThreadPoster.post(task);
        }
    }

    /**
     * Not gated by shutdown or initialization; the consent field is written without locking the
     * session state's monitor.
     */
    @Override
    public final void setUserConsent(boolean consent) {
        RequestCallback sessionState;
        synchronized (this) {
            sessionState = this.sessionState;
        }
        sessionState.userConsent = consent;
    }

    /**
     * A public shutdown always passes false, so the close reason and message use the plain
     * variant.
     */
    @Override
    public final synchronized void shutdown() {
        this.performShutdown(false);
    }

    /**
     * Context is tried in order: Application, its application context, then Activity. An Activity
     * whose application context is an Application takes the second branch with a null activity.
     * Otherwise the error goes to the given config's listeners, or nowhere if config is null.
     */
    @Override
    public final void initialize(Context context, String appKey, ISAdQualityConfig config) {
        if (context instanceof Application) {
            this.startInit((Application) context, null, appKey, null, config);
        } else if (context != null && context.getApplicationContext() instanceof Application) {
            this.startInit((Application) context.getApplicationContext(), null, appKey, null, config);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            this.startInit(activity.getApplication(), activity, appKey, null, config);
        } else {
            String message = StringFog.decrypt("", "");
            Logger.logError(logTag);
            notifyInitError(config != null ? config.getAdQualityInitListeners() : null, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }

    /**
     * Turning null into "" means a missing game id fails with ILLEGAL_GAME_ID rather than
     * ILLEGAL_APP_KEY.
     */
    @Override
    public final void initializeWithGameId(Context context, String gameId, ISAdQualityConfig config) {
        if (gameId == null) {
            gameId = "";
        }
        if (context instanceof Application) {
            this.startInit((Application) context, null, null, gameId, config);
        } else if (context != null && context.getApplicationContext() instanceof Application) {
            this.startInit((Application) context.getApplicationContext(), null, null, gameId, config);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            this.startInit(activity.getApplication(), activity, null, gameId, config);
        } else {
            String message = StringFog.decrypt("", "");
            Logger.logError(logTag);
            notifyInitError(config != null ? config.getAdQualityInitListeners() : null, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }
}
