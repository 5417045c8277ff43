/*
 * Gathers device facts as JSON: available memory in megabytes, a Wi-Fi connection snapshot that is
 * reused for a configured interval, and a screen size held in one shared defaults object.
 * reportScreenSize reads window bounds or display metrics and writes them through storeScreenSize
 * into the object from getDefaultPayload, which holds -1 for width and height until a positive
 * size is stored. Failures are caught and logged instead of thrown, except that collectWifiInfo
 * lets JSONException through. The Wi-Fi cache and its timestamp are volatile statics shared by all
 * callers.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfo {
    /**
     * Measured with elapsedRealtime, which is monotonic, so changing the wall clock does not
     * change the cache age.
     */
    public static volatile long lastWifiQueryTime;
    public static volatile JSONObject cachedWifiInfo;
    public static JSONObject cachedDeviceInfo;
    public static final String logTag = StringFog.decrypt("", "");
    public static final String cacheKey = StringFog.decrypt("", "");
    public static final String memoryKey = StringFog.decrypt("", "");
    public static final String defaultsKey = StringFog.decrypt("", "");
    public static final String sizeKey = StringFog.decrypt("", "");
    public static final String ssidKey = StringFog.decrypt("", "");
    public static final String wifiRssiKey = StringFog.decrypt("", "");
    public static final String widthKey = StringFog.decrypt("", "");
    public static final String heightKey = StringFog.decrypt("", "");
    public static final String extraKey = StringFog.decrypt("", "");
    public static final String supplicantStateKey = StringFog.decrypt("", "");
    public static final String rssiKey = StringFog.decrypt("", "");
    public static final String linkSpeedKey = StringFog.decrypt("", "");
    public static final String timestampKey = StringFog.decrypt("", "");
    public static final String unusedKeyA = StringFog.decrypt("", "");
    public static final String unusedKeyJ = StringFog.decrypt("", "");
    public static final String unusedKeyB = StringFog.decrypt("", "");
    public static final String unusedKeyC = StringFog.decrypt("", "");
    public static final String unusedKeyD = StringFog.decrypt("", "");
    public static final String unusedKeyE = StringFog.decrypt("", "");
    public static final String unusedKeyF = StringFog.decrypt("", "");
    public static final String unusedKeyG = StringFog.decrypt("", "");
    public static final String unusedKeyH = StringFog.decrypt("", "");
    public static final String unusedKeyI = StringFog.decrypt("", "");
    public static final String lockKey = StringFog.decrypt("", "");
    public static final String holderKey = StringFog.decrypt("", "");
    /**
     * Created lazily by getDefaultPayload; storeScreenSize then writes into this same object
     * rather than replacing it.
     */
    public static JSONObject defaultsCache = null;

    public static int getAvailableMemoryMb(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringFog.decrypt("", ""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Integer division by 1024 * 1024 truncates, e.g. 3221225472 available bytes gives
            // 3072.
            return (int) (memoryInfo.availMem / 1048576);
        } catch (Throwable th) {
            StringFog.decrypt("", "");
            th.getLocalizedMessage();
            Logger.logError(logTag);
            // Any failure, including a missing service, yields 0, which callers cannot tell apart
            // from a real reading of 0.
            return 0;
        }
    }

    /**
     * The class lock ensures only one defaults object is ever created, even under concurrent first
     * calls.
     */
    public static synchronized JSONObject getDefaultPayload() {
        if (defaultsCache == null) {
            defaultsCache = new JSONObject();
            try {
                defaultsCache.put(widthKey, -1);
                defaultsCache.put(heightKey, -1);
            } catch (JSONException unused) {
            }
        }
        return defaultsCache;
    }

    public static JSONObject collectWifiInfo(Context context) throws JSONException {
        // Reuse the last snapshot while it is younger than the configured interval
        if (cachedWifiInfo != null) {
            SdkConfig config = AdQualityCore.getConfig();
            JSONObject configJson;
            synchronized (config) {
                configJson = (JSONObject) config.configJson;
            }
            // The interval is read under the config's lock; missing config gives 0 and negative
            // values clamp to 0, so a cache hit is impossible. With 5000, a call 3000 ms after the
            // last query reuses the snapshot, while one 6000 ms after refreshes it.
            int max = configJson == null ? 0 : Math.max(0, configJson.optInt(config.userIdKey, 0));
            if (SystemClock.elapsedRealtime() - lastWifiQueryTime < max) {
                return JsonCopier.copy(cachedWifiInfo, false);
            }
        }
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(StringFog.decrypt("", ""))).getConnectionInfo();
        JSONObject jsonObject = new JSONObject();
        // Wall-clock time for consumers, separate from the elapsedRealtime used for cache age.
        jsonObject.put(timestampKey, System.currentTimeMillis());
        if (connectionInfo != null) {
            jsonObject.put(supplicantStateKey, connectionInfo.getSupplicantState());
            // Signal strength and link speed are added only once association is COMPLETED; a null
            // connection info leaves just the timestamp.
            if (connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                jsonObject.put(rssiKey, connectionInfo.getRssi());
                jsonObject.put(linkSpeedKey, connectionInfo.getLinkSpeed());
            }
        }
        cachedWifiInfo = jsonObject;
        lastWifiQueryTime = SystemClock.elapsedRealtime();
        return JsonCopier.copy(cachedWifiInfo, false);
    }

    /**
     * The first argument is the height and the second the width, as both callers pass them; a zero
     * or negative dimension leaves the stored values unchanged.
     */
    public static void storeScreenSize(int i, int i2) {
        if (i > 0 && i2 > 0) {
            try {
                JSONObject defaultPayload = getDefaultPayload();
                defaultPayload.put(widthKey, i2);
                defaultPayload.put(heightKey, i);
            } catch (Throwable th) {
                StringFog.decrypt("", "");
                Logger.reportError(logTag, logTag, null, false);
            }
        }
    }

    public static synchronized void reportScreenSize(Context context) {
        if (context != null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(StringFog.decrypt("", ""));
                // Prefer the current window bounds on API 30+, else fall back to display metrics
                if (windowManager != null && Build.VERSION.SDK_INT >= 30) {
                    try {
                        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                        if (bounds != null) {
                            storeScreenSize(bounds.height(), bounds.width());
                            // Returning here skips the display-metrics fallback once the bounds
                            // have been stored.
                            return;
                        }
                    } catch (Throwable th) {
                        StringFog.decrypt("", "");
                        Logger.reportError(logTag, logTag, null, false);
                    }
                }
                Resources resources = context.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        storeScreenSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
                    }
                }
            } catch (Throwable th2) {
                StringFog.decrypt("", "");
                Logger.reportError(logTag, logTag, null, false);
            }
        }
    }
}
