/*
 * Keeps the SDK's settings JSON, inherited as settings, and reads typed values from snapshots of
 * it taken under the instance lock. initialize must run first: it creates the data store, the
 * main-thread handler and four sub-components, then loads the cached config through loadFromJson.
 * loadFromJson passes one JSON object to the base class and to each sub-component in a fixed
 * order. fetchConfig builds a request from the stored last-fetch timestamp and a URL made from the
 * app id, then runs it on a background executor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig extends ConfigBase {

    /**
     * Each constant comes from StringFog.decrypt once, at class initialization, and all instances
     * share it.
     */
    public static final String logTag = StringFog.decrypt("", "");
    public static final String configCacheKey = StringFog.decrypt("", "");
    public static final String prefsName = StringFog.decrypt("",
            "");
    public static final String prefsSecret = StringFog.decrypt("", "");
    public static final String lastFetchKey;

    static {
        StringFog.decrypt("", "");
        lastFetchKey = StringFog.decrypt("", "");
    }

    public SettingsLoader settingsLoader;
    public ConfigReader configReader;
    public SessionStore sessionStore;
    public StatsCollector statsCollector;
    public DataStore prefs;
    /**
     * volatile so that the start time written by fetchConfig is visible to threads that read it
     * without the lock.
     */
    public volatile long lastFetchTime;
    public NetworkClient networkClient;
    public boolean isFetching;
    public boolean debugMode;
    public AppInfo appInfo;
    public RequestCallback requestCallback;
    public Handler mainHandler;
    public TimeProvider timeProvider;
    /**
     * Null until initialize creates it, together with failedCallbacks.
     */
    public ArrayList pendingCallbacks;
    public ArrayList failedCallbacks;
    public ConfigObserver configObserver;

    public final String settingsKey = StringFog.decrypt("", "");

    {
        // Results are not used.
        StringFog.decrypt("", "");
        TimeUnit.HOURS.toMillis(24L);
    }

    public final String timeoutKey = StringFog.decrypt("", "");
    public final String versionKey = StringFog.decrypt("", "");
    public final String hostKey = StringFog.decrypt("", "");
    public final String urlKey = StringFog.decrypt("", "");
    public final String enabledKey = StringFog.decrypt("", "");
    public final String retryLimitKey = StringFog.decrypt("", "");
    public final String endpointKey = StringFog.decrypt("", "");
    public final String tokenKey = StringFog.decrypt("", "");
    public final String deviceIdKey = StringFog.decrypt("", "");
    public final String appKeyName = StringFog.decrypt("", "");
    public final String sdkVersionKey = StringFog.decrypt("", "");
    public final String userIdKey = StringFog.decrypt("", "");
    public final String countryKey = StringFog.decrypt("", "");
    public final String localeKey = StringFog.decrypt("", "");
    public final String bundleKey = StringFog.decrypt("", "");
    public final String platformKey = StringFog.decrypt("", "");
    public final String debugKey = StringFog.decrypt("", "");
    public final String sessionKey = StringFog.decrypt("", "");
    /**
     * 3000 ms, the fallback delay for the initial-fetch timeout when the settings hold no
     * timeoutKey value.
     */
    public final int defaultTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(3L);
    /**
     * 12 h is 43,200,000 ms, well inside int range, so the cast keeps the value.
     */
    public final int cacheExpiryMillis = (int) TimeUnit.HOURS.toMillis(12L);
    public final int initTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(5L);
    public final String forceRefreshKey = StringFog.decrypt("", "");
    public final int maxRetryDelayMillis = (int) TimeUnit.SECONDS.toMillis(10L);
    public final String defaultBaseUrl = StringFog.decrypt("", "");
    /**
     * Compared with getRetryCount() in fetchConfig: a forced refresh only applies while the two
     * differ.
     */
    public int lastAttemptCount = 0;
    public ArrayList retryCallbacks = null;
    public boolean wasLoaded = false;

    /**
     * Returns null when no settings are loaded; otherwise the stored string, or the ConfigOptions
     * default when that string is missing or empty.
     */
    public final String getConfigString() {
        JSONObject cachedSettings;
        synchronized (this) {
            cachedSettings = (JSONObject) settings;
        }
        if (cachedSettings != null) {
            JSONObject localSettings;
            // settings is read again under the lock, so the object used is whatever is current at
            // this point, not necessarily the one checked above.
            synchronized (this) {
                localSettings = (JSONObject) settings;
            }
            String appVersion = localSettings.optString(StringFog.decrypt("", ""));
            if (TextUtils.isEmpty(appVersion)) {
                // Relies on options holding the ConfigOptions instance that initialize assigns.
                appVersion = ((ConfigOptions) options).defaults.optString(ConfigOptions.defaultKey, ConfigOptions.defaultValue);
            }
            return appVersion;
        }
        return null;
    }

    /**
     * Synchronized so that clearing and nulling the handler happen as one step relative to other
     * synchronized methods; afterwards mainHandler is null until initialize runs again.
     */
    public final synchronized void releaseHandler() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        MainThreadPoster.post(new ConfigRunnable(this));
    }

    /**
     * Parses a JSON object stored as a string in settings into a map from each key to a CacheEntry
     * built from its nested object. An empty value yields an empty HashMap, and malformed JSON
     * does the same after the error is reported.
     */
    public final HashMap getProviders() {
        JSONObject cachedSettings;
        HashMap providersMap = new HashMap();
        try {
            synchronized (this) {
                cachedSettings = (JSONObject) settings;
            }
            String providers = cachedSettings.optString(StringFog.decrypt("", ""));
            if (TextUtils.isEmpty(providers)) {
                return providersMap;
            }
            JSONObject jsonObject = new JSONObject(providers);
            // LinkedHashMap keeps the keys in the order keys() yields them, so callers iterate
            // entries in that order.
            LinkedHashMap linkedMap = new LinkedHashMap();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optJSONObject returns null for a value that is not an object, so such a key maps
                // to an entry built from null.
                linkedMap.put(key, new CacheEntry(jsonObject.optJSONObject(key)));
            }
            return linkedMap;
        } catch (JSONException e) {
            ErrorReporter.report(e, logTag, false, StringFog.decrypt("", ""));
            return providersMap;
        }
    }

    /**
     * Only when the debugKey flag is true does this create the shared SdkInitializer component,
     * and only once. A missing factory, or a factory that returns null, leaves the component
     * unset, so a later call tries again.
     */
    public final void initIfEnabled() {
        JSONObject cachedSettings;
        synchronized (this) {
            cachedSettings = (JSONObject) settings;
        }
        if (cachedSettings.optBoolean(debugKey, false)) {
            SdkInitializer initializer = SdkInitializer.INSTANCE;
            try {
                if (initializer.component == null) {
                    // Double-checked creation of the shared component.
                    synchronized (initializer) {
                        // Checked again inside the lock so that two threads cannot both create a
                        // component.
                        if (initializer.component == null) {
                            SdkComponentFactory factory = SdkComponentRegistry.INSTANCE.factory;
                            SdkComponent component;
                            if (factory == null) {
                                component = null;
                            } else {
                                component = factory.create();
                            }
                            if (component != null) {
                                initializer.component = component;
                            }
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                String initializerTag = SdkInitializer.tag;
                StringFog.decrypt("", "");
                Logger.log(initializerTag, initializerTag, null, false);
            }
        }
    }

    public final int getRetryCount() {
        JSONObject cachedSettings;
        synchronized (this) {
            cachedSettings = (JSONObject) settings;
        }
        // Defaults to 3 when the key is absent or its value cannot be read as an int.
        return cachedSettings.optInt(StringFog.decrypt("", ""), 3);
    }

    @Override
    public final synchronized void loadFromJson(JSONObject jsonObject) {
        // When the incoming object has the nested key, JsonCopier.copy is given the object and
        // that nested object before any loading takes place.
        if (jsonObject.has(StringFog.decrypt("", ""))) {
            JsonCopier.copy(jsonObject, jsonObject.optJSONObject(StringFog.decrypt("", "")), false);
        }
        super.loadFromJson(jsonObject);
        // The four sub-components must already exist; initialize creates them before its own call
        // here. Holding the lock means synchronized readers see the state either before or after
        // the whole load.
        settingsLoader.loadFromJson(jsonObject);
        configReader.loadFromJson(jsonObject);
        sessionStore.loadFromJson(jsonObject);
        statsCollector.loadFromJson(jsonObject);
    }

    public final void fetchConfig(Context context, RequestCallback requestCallback, boolean isInitialFetch) {
        JSONObject currentConfig;
        String logTagWarning = LogSource.tag;
        // Records when this fetch started, using elapsed realtime so that wall-clock changes do
        // not affect it.
        lastFetchTime = SystemClock.elapsedRealtime();
        this.requestCallback = requestCallback;
        // On the initial fetch, a TimeoutRunnable is posted to the main thread. Its delay comes
        // from the shared ConfigBase instance's settings rather than this object's, and falls back
        // to 3000 ms.
        if (isInitialFetch) {
            TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
            SdkConfig instance = ConfigBase.getInstance();
            synchronized (instance) {
                currentConfig = (JSONObject) instance.settings;
            }
            MainThreadPoster.postDelayed(timeoutRunnable, currentConfig.optInt(instance.timeoutKey, instance.defaultTimeoutMillis));
        }
        synchronized (this) {
            isFetching = false;
        }
        JSONObject requestBody = new JSONObject();
        try {
            String timestampString = prefs.getString(lastFetchKey);
            // A missing or empty timestamp counts as 0. A value that Long.parseLong cannot read
            // throws NumberFormatException, which propagates to the caller.
            long lastConfigTimestamp = TextUtils.isEmpty(timestampString) ? 0 : Long.parseLong(timestampString);
            ConfigFetcher fetcher = new ConfigFetcher(context, requestCallback, lastConfigTimestamp);
            NetworkClient client;
            synchronized (this) {
                client = networkClient;
            }
            // requestBody becomes the fetcher's result for the opened connection; on a
            // JSONException it stays the empty object created above.
            requestBody = fetcher.fetch(client.client.connect());
        } catch (JSONException exception) {
            StringFog.decrypt("", "");
            Logger.log(logTag, logTag, null, false);
        }
        NetworkClient client;
        synchronized (this) {
            client = networkClient;
        }
        AppInfo appInfoInternal = appInfo;
        String baseUrl = StringFog.decrypt("", "");
        String appId = appInfoInternal.appId;
        // Null parts are replaced by empty strings so the concatenation below never contains the
        // text null.
        if (appId == null) {
            appId = "";
        }
        if (baseUrl == null) {
            baseUrl = "";
        }
        String finalUrl = appId + StringFog.decrypt("", "") + baseUrl;
        JSONObject currentSettings;
        synchronized (this) {
            currentSettings = (JSONObject) settings;
        }
        // The forced refresh stays on only while lastAttemptCount differs from getRetryCount().
        // Example: with a retry count of 3, a count of 3 turns it off and a count of 2 leaves it
        // on.
        boolean forceRefresh = currentSettings.optBoolean(forceRefreshKey, false);
        if (forceRefresh) {
            forceRefresh = lastAttemptCount != getRetryCount();
        }
        FetchCallback fetchCallback = new FetchCallback(25, this, context, requestCallback, false);
        // An empty URL is logged with a flag, and the fetch ends here without sending a request.
        if (TextUtils.isEmpty(finalUrl)) {
            String emptyUrlError = NetworkClient.tag;
            StringFog.decrypt("",
                    "");
            Logger.logWithFlag(emptyUrlError, emptyUrlError, true);
            return;
        }
        ConfigRequest request = new ConfigRequest(requestBody, finalUrl, requestCallback, context, forceRefresh);
        // An offline client is logged and the fetch ends before any request runs.
        if (client.offline) {
            String offlineError = NetworkClient.tag;
            StringFog.decrypt("",
                    "");
            Logger.logMessage(offlineError);
            return;
        }
        FetchRunnable fetchRunnable = new FetchRunnable(client, fetchCallback, request);
        String executorWarning = LogSource.tag;
        try {
            // Each fetch runs on a newly created single-thread executor. Any error while
            // submitting is reported and not rethrown, so fetchConfig returns normally.
            Executors.newSingleThreadExecutor().execute(fetchRunnable);
        } catch (Throwable executorError) {
            ErrorReporter.report(executorError, LogSource.tag, false, StringFog.decrypt("", ""));
        }
    }

    public final String getBaseUrl() {
        JSONObject currentSettings;
        synchronized (this) {
            currentSettings = (JSONObject) settings;
        }
        // Falls back to defaultBaseUrl when the key is absent.
        return currentSettings.optString(StringFog.decrypt("", ""), defaultBaseUrl);
    }

    public final int getMaxAttempts() {
        // The nested lock is on the same monitor and Java monitors are reentrant, so it cannot
        // deadlock. The default is 100 attempts.
        synchronized (this) {
            JSONObject currentSettings;
            synchronized (this) {
                currentSettings = (JSONObject) settings;
            }
            return currentSettings.optInt(retryLimitKey, 100);
        }
    }

    public final boolean isEnabled() {
        JSONObject currentSettings;
        synchronized (this) {
            currentSettings = (JSONObject) settings;
        }
        // Returns false when the key is absent or cannot be read as a boolean.
        return currentSettings.optBoolean(enabledKey);
    }

    /**
     * Must be called before the other methods. Every field they read is set here, and settings is
     * filled from the cached JSON before options is assigned.
     */
    public final void initialize(Context context, NetworkClient networkClient, AppInfo appInfo, TimeProvider timeProvider, boolean debugMode) {
        prefs = new DataStore(context, prefsName, prefsSecret);
        this.networkClient = networkClient;
        isFetching = false;
        this.debugMode = debugMode;
        this.appInfo = appInfo;
        mainHandler = new Handler(Looper.getMainLooper());
        ConfigOptions configOptionsInstance = new ConfigOptions();
        settingsLoader = new SettingsLoader();
        settingsLoader.options = configOptionsInstance;
        // configReader, sessionStore and settingsLoader all receive the same ConfigOptions
        // instance, so they see one set of defaults.
        configReader = new ConfigReader(configOptionsInstance);
        sessionStore = new SessionStore(configOptionsInstance);
        statsCollector = new StatsCollector();
        String cachedConfigJsonString = prefs.getString(configCacheKey);
        JSONObject cachedConfigJson = null;
        if (cachedConfigJsonString != null) {
            try {
                cachedConfigJson = new JSONObject(cachedConfigJsonString);
            } catch (JSONException e) {
                // Unreadable cache falls back to an empty config.
            }
        }
        // Covers a missing cache as well as a parse failure, so loadFromJson always gets a
        // non-null object.
        if (cachedConfigJson == null) {
            cachedConfigJson = new JSONObject();
        }
        loadFromJson(cachedConfigJson);
        // getConfigString reads options, so it only works once this assignment has run.
        options = configOptionsInstance;
        this.timeProvider = timeProvider;
        // The callback lists start empty and are replaced with new ones on each initialize.
        pendingCallbacks = new ArrayList();
        failedCallbacks = new ArrayList();
    }
}
