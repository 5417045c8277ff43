/*
 * Runs ad-quality SDK start-up in one pass over a shared AdQualityImpl: it copies settings from
 * the config into that object and its session state, builds the stores, session manager, event
 * reporter and facades, resolves the user id and applies it, and then marks the SDK initialized.
 * Later steps read objects created by earlier ones, so the order inside execute matters. Work for
 * the main thread is posted to the SdkConfig main handler instead of running inline. A throwable
 * not caught by an inner step ends the pass and is reported to the init listeners, so
 * markInitialized runs only after every step succeeded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5f0;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SdkInitializer2 extends Task2 {

   public final AdQualityImpl sdkState;
   public final ISAdQualityConfig config;
   public final String appKey;
   public final String fallbackKey;
   public final Application application;
   public final Activity activity;

   public SdkInitializer2(AdQualityImpl sdkState, ISAdQualityConfig config, String appKey, String fallbackKey, Application application, Activity activity) {
      this.sdkState = sdkState;
      this.config = config;
      this.appKey = appKey;
      this.fallbackKey = fallbackKey;
      this.application = application;
      this.activity = activity;
   }

   @Override
   public final void execute() {
      try {
         // userId starts as the configured value and is replaced further down only when the config
         // reports that no user id was set.
         String userId = this.config.getUserId();
         AdQualityImpl sess = this.sdkState;
         ISAdQualityLogLevel lvl = this.config.getLogLevel();
         synchronized (sess) {
            sess.logLevel = lvl;
         }

         synchronized (this.sdkState) {
         }

         // TextUtils.isEmpty is true for null as well as for a zero-length key, so a missing app
         // key switches every later key choice over to fallbackKey.
         boolean usingFallback = TextUtils.isEmpty(this.appKey);
         String tag;
         if (!usingFallback) {
            tag = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            Logger.logInfo(tag, tag, true);
         } else {
            tag = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            Logger.logInfo(tag, tag, true);
         }

         ConnectionManager mgr = ConnectionManager.getInstance(this.application.getApplicationContext());
         // The enabled flag on the shared ConnectionManager is set while holding that manager's
         // own lock.
         synchronized (mgr) {
            mgr.enabled = true;
         }

         AdQualityImpl state = this.sdkState;
         boolean testMode = this.config.isTestMode();
         synchronized (state) {
            state.ready = testMode;
         }

         if (this.config.isTestMode()) {
            String warning = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            Logger.logWarning(warning);
         }

         // Any failure of this class lookup is swallowed, and start-up continues either way.
         try {
            Class.forName(StringFog.decrypt("", ""));
         } catch (Throwable ignored) {
         }

         Activity act = this.activity;
         String deviceTag;
         // Screen size is reported from the activity's context when an activity is given,
         // otherwise from the application's; it is skipped only when the application is also null,
         // and only the activity branch holds the DeviceInfo class lock.
         if (act != null) {
            deviceTag = DeviceInfo.logTag;
            synchronized (DeviceInfo.class) {
               DeviceInfo.reportScreenSize(act.getApplicationContext());
            }
         } else {
            Context appCtx = this.application;
            deviceTag = DeviceInfo.logTag;
            if (appCtx != null) {
               DeviceInfo.reportScreenSize(appCtx.getApplicationContext());
            }
         }

         // Only the key that matches usingFallback is stored in the session state; the other field
         // is left as it was.
         if (!usingFallback) {
            AdQualityImpl.sessionStateOf(this.sdkState).appKey = this.appKey;
         } else {
            AdQualityImpl.sessionStateOf(this.sdkState).fallbackKey = this.fallbackKey;
         }

         AdQualityImpl.sessionStateOf(this.sdkState).initSource = this.config.getInitializationSource();
         AdQualityImpl.sessionStateOf(this.sdkState).coppa = this.config.getCoppa();
         AdQualityImpl.sessionStateOf(this.sdkState).deviceIdType = this.config.getDeviceIdType();
         // Metadata is replaced, not merged: the session map is cleared and then refilled, and
         // this happens only when the config returns a map.
         if (this.config.getMetaData() != null) {
            RequestCallback sessionState = AdQualityImpl.sessionStateOf(this.sdkState);
            Map<String, String> meta = this.config.getMetaData();
            sessionState.metaData.clear();
            // getMetaData is called again here, so its second result gets its own null check.
            if (meta != null) {
               sessionState.metaData.putAll(meta);
            }

            // An entry under the looked-up key is also copied into the session's metaUserId.
            if (this.config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
               AdQualityImpl.sessionStateOf(this.sdkState).metaUserId = this.config.getMetaData().get(StringFog.decrypt("", ""));
            }
         }

         Context appContext = this.application.getApplicationContext();
         this.sdkState.appContext = appContext;
         ComponentRegistry registry = ComponentRegistry.instance;
         // The registered key follows the same choice as above; for example, an empty appKey
         // registers fallbackKey instead.
         String key = !usingFallback ? this.appKey : this.fallbackKey;
         registry.register(appContext, key);
         // receiverHolder is created before cfg.initialize and SettingsStore, because both take it
         // as an argument.
         this.sdkState.receiverHolder = new ReceiverHolder(appContext);
         AdQualityImpl storeOwner = this.sdkState;
         String emptyValue = new String(new char[]{});
         storeOwner.dataStore = new DataStore(appContext, storeOwner.lifecycleHelper.appId, emptyValue);
         SdkConfig cfg = AdQualityCore.getConfig();
         AdQualityImpl configOwner = this.sdkState;
         InitCallback cb = new InitCallback(this);
         // The config's initialize receives the receiver holder and lifecycle helper held by the
         // shared object, plus that object's ready state.
         cfg.initialize(appContext, configOwner.receiverHolder, configOwner.lifecycleHelper, cb, AdQualityImpl.isReady(configOwner));
         state = this.sdkState;
         state.settingsStore = new SettingsStore(appContext, this.sdkState.receiverHolder, this.sdkState.lifecycleHelper.sdkKey);
         // One session id is computed here and shared by the event tracker, the session manager
         // and the event reporter.
         String sessionId = SessionIdHelper.getSessionId(appContext);
         SdkConfig trackerConfig = AdQualityCore.getConfig();
         EventTracker eventTracker = new EventTracker(this, sessionId);
         Handler trackerHandler = trackerConfig.mainHandler;
         // If the config has no main handler, the tracker runnable is dropped instead of run
         // inline; the setup task below follows the same rule.
         if (trackerHandler != null) {
            trackerHandler.post(new ConfigRunnable(trackerConfig, eventTracker));
         }

         SdkConfig setupConfig = AdQualityCore.getConfig();
         InitTask initTask = new InitTask(this, 2);
         Handler setupHandler = setupConfig.mainHandler;
         if (setupHandler != null) {
            setupHandler.post(new SetupRunnable(setupConfig, initTask));
         }

         AdQualityImpl.sendInitRequest(this.sdkState, appContext);
         AdQualityImpl managerOwner = this.sdkState;
         RequestCallback managerState = AdQualityImpl.sessionStateOf(this.sdkState);
         // Built before the user-id block, which reads this manager's context; the boolean tells
         // it whether an activity was supplied.
         managerOwner.sessionManager = new UserSessionManager(appContext, managerState, this.sdkState.lifecycleHelper,
               this.activity != null, sessionId, new SessionManagerCallback(this));
         if (!this.config.isUserIdSet()) {
            // Load the stored user id, or create and store a new one
            AdQualityImpl.sessionStateOf(this.sdkState).generatedUserId = true;
            Context managerContext = this.sdkState.sessionManager.context;
            String prefsName = UserSessionManager.prefsName;
            String cipherSeed = UserSessionManager.cipherSeed;
            Context storeContext = managerContext.getApplicationContext();
            PreferenceStore store = new PreferenceStore(storeContext, prefsName);
            Object cipherLock = UserIdCipher.lock;
            byte[] keyBytes = CipherKeys.userIdKey;
            String packageName = storeContext.getPackageName();
            String fingerprint = AppFingerprint.compute(storeContext);
            UserIdCipher cipher = new UserIdCipher(packageName, fingerprint, cipherSeed, keyBytes);
            String userIdKey = UserSessionManager.userIdKey;
            // Outcomes of the read: a decrypt failure gives an empty id and any other failure
            // gives null, and both lead to a new id below; a stored value that decrypts cleanly is
            // kept.
            try {
               userId = store.getString(userIdKey);
               if (userId != null && !TextUtils.isEmpty(userId)) {
                  try {
                     userId = cipher.decrypt(userId);
                  } catch (CipherException e) {
                     userId = "";
                  }
               }
            } catch (Throwable e) {
               userId = null;
            }
            // For example, when nothing is stored the id is null, so a random UUID is generated
            // and stored encrypted, and it is used even if saving it fails.
            if (TextUtils.isEmpty(userId)) {
               userId = UUID.randomUUID().toString();
               try {
                  store.putString(userIdKey, cipher.encrypt(userId));
               } catch (Throwable ignored) {
               }
            }
         }

         AdQualityImpl listenerOwner = this.sdkState;
         boolean listenersEnabled;
         // The listener flag is read under the shared object's lock; the primary listener is
         // registered only when that flag is set, while the plain SessionListener is always
         // registered.
         synchronized (listenerOwner) {
            listenersEnabled = listenerOwner.listenersEnabled;
         }
         if (listenersEnabled) {
            this.sdkState.sessionManager.registerPrimaryListener(new PrimarySessionListener(this));
         }
         this.sdkState.sessionManager.registerListener(new SessionListener(this));
         DispatchAction dispatchAction = new DispatchAction(this, 12);
         RequestConfig requestConfig = new RequestConfig();
         requestConfig.action = dispatchAction;
         requestConfig.params = new HashMap<>();
         Looper mainLooper = Looper.getMainLooper();
         new Handler(mainLooper);
         AdQualityImpl reporterOwner = this.sdkState;
         SettingsStore settingsStore = this.sdkState.settingsStore;
         UserSessionManager sessionManager = this.sdkState.sessionManager;
         ReporterCallback reporterCallback = new ReporterCallback(this);
         // The reporter takes the settings store and session manager built above, so it must be
         // created after both.
         reporterOwner.eventReporter = new EventReporter(settingsStore, sessionManager, sessionId, requestConfig, reporterCallback);
         AdQualityImpl facadeOwner = this.sdkState;
         EventReporter eventReporter = facadeOwner.eventReporter;
         DispatchCallback dispatchCallback = new DispatchCallback(this, 10);
         // The dispatch callback is attached only once the reporter exists, and the reporter
         // facade wraps that same reporter.
         eventReporter.dispatcher.listener = dispatchCallback;
         facadeOwner.reporterFacade = new ReporterFacade(this.sdkState.eventReporter);
         AdQualityImpl sessionOwner = this.sdkState;
         sessionOwner.sessionFacade = new SessionFacade(sessionOwner.sessionManager);
         String startMessage = StringFog.decrypt("", "");
         StringFog.decrypt("", "");
         String appVersion = this.sdkState.lifecycleHelper.appVersion;
         Logger.logDebug(startMessage);
         AdQualityImpl aq = this.sdkState;
         Activity currentActivity = this.activity;
         // The user id is applied with the activity as its context when one was given, otherwise
         // with the application context.
         Context target = currentActivity != null ? currentActivity : appContext;
         aq.applyUserId(target, userId, true, false, true);

         // A failure to register the receiver is logged and does not abort start-up; its
         // broadcasts are delivered on MainThreadPoster's handler.
         try {
            u5f0 receiver = new u5f0();
            IntentFilter ifilter = new IntentFilter(StringFog.decrypt("", ""));
            appContext.registerReceiver(receiver, ifilter, null, MainThreadPoster.mainHandler);
         } catch (Throwable ignored) {
            String errorTag = AdQualityImpl.logTag;
            StringFog.decrypt("", "");
            Logger.logError(errorTag, errorTag, null, true);
         }

         // Reached only when no step above threw; the initialized mark is set before the
         // initializing flag is cleared.
         AdQualityImpl.markInitialized(this.sdkState);
         AdQualityImpl.clearInitializing(this.sdkState);
      } catch (Throwable throwable) {
         String tag = StringFog.decrypt("", "");
         ErrorReporter.report(StringFog.decrypt("", ""), tag, throwable, true, false, true);
         // The init listeners receive EXCEPTION_ON_INIT together with the same tag that was just
         // reported.
         AdQualityImpl.notifyInitError(this.sdkState.initListeners, ISAdQualityInitError.EXCEPTION_ON_INIT, tag);
      }
   }

}
