/*
 * Parses a built-in JSON array of ad placement settings into AdConfig objects with Gson and
 * indexes them by placement id. Each entry carries a name, an id, a type and two long values,
 * impressionTime and cacheTime, which callers read through the getters. init() is the only entry
 * point and returns null if nothing could be read. When parsing throws, it retries itself through
 * a static counter that is shared by every call in the process.
 */
package com.jalbenex.watermaker.ad.topon;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import unnamed.Logger;

public class AdConfig {

    /**
     * Seven placement entries. Gson fills the private fields by matching JSON keys to field names,
     * so renaming a field silently leaves that value at its default.
     */
    private static final String AD_CONFIG = "[\n" +
            "  {\n" +
            "    \"name\": \"exit\",\n" +
            "    \"id\": \"YOUR_EXIT_PLACEMENT_ID\",\n" +
            "    \"type\": \"native\",\n" +
            "    \"impressionTime\": 600000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "  {\n" +
            "    \"name\": \"home\",\n" +
            "    \"id\": \"YOUR_HOME_PLACEMENT_ID\",\n" +
            "    \"type\": \"native\",\n" +
            "    \"impressionTime\": 180000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "{\n" +
            "    \"name\": \"result\",\n" +
            "    \"id\": \"YOUR_RESULT_PLACEMENT_ID\",\n" +
            "    \"type\": \"native\",\n" +
            "    \"impressionTime\": 25000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "{\n" +
            "    \"name\": \"progress\",\n" +
            "    \"id\": \"YOUR_PROGRESS_PLACEMENT_ID\",\n" +
            "    \"type\": \"native\",\n" +
            "    \"impressionTime\": 20000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "{\n" +
            "    \"name\": \"banner_edit\",\n" +
            "    \"id\": \"YOUR_BANNER_EDIT_PLACEMENT_ID\",\n" +
            "    \"type\": \"banner_native\",\n" +
            "    \"impressionTime\": 40000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "{\n" +
            "    \"name\": \"banner_video_select\",\n" +
            "    \"id\": \"YOUR_BANNER_VIDEO_SELECT_PLACEMENT_ID\",\n" +
            "    \"type\": \"banner_native\",\n" +
            "    \"impressionTime\": 20000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  },\n" +
            "{\n" +
            "    \"name\": \"banner_downloaded\",\n" +
            "    \"id\": \"YOUR_BANNER_DOWNLOADED_PLACEMENT_ID\",\n" +
            "    \"type\": \"banner_native\",\n" +
            "    \"impressionTime\": 3000,\n" +
            "    \"cacheTime\": 3000000\n" +
            "  }\n" +
            "]";
    private String name;
    private String id;
    private String type;
    private long impressionTime;
    private long cacheTime;

    /**
     * Never reset. After the retries are used up once, later failing calls to init() fall straight
     * through and return null.
     */
    private static int TRY_COUNT = 0;

    /**
     * The map is keyed by id, not by name. If two entries share an id, the later one overwrites
     * the earlier one. Returns null for a null or empty parse result, or when parsing keeps
     * failing.
     */
    public static HashMap<String, AdConfig> init() {
        try {
            // The anonymous TypeToken subclass captures the generic List<AdConfig> type, so Gson
            // builds AdConfig elements rather than generic maps.
            List<AdConfig> result = new Gson().fromJson(AD_CONFIG, new TypeToken<List<AdConfig>>() {
            }.getType());
            if (result != null && result.size() > 0) {
                HashMap<String, AdConfig> data = new HashMap<>();
                for (AdConfig config : result) {
                    data.put(config.getId(), config);
                }
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("initConfig：读取本地配置文件 失败");
            // Trace: the first failure raises the count from 0 to 1 and retries, and the second
            // raises it to 2 and retries. A third failure skips the retry and returns null, so the
            // first call makes at most three attempts.
            if (TRY_COUNT < 2) {
                TRY_COUNT++;
                return init();
            }
        }
        // Reached only when the parse gave no entries or the retries ran out, so callers must
        // handle a null map.
        Logger.log("initConfig：读取本地配置文件");
        return null;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getId() {
        return id;
    }

    public long getImpressionTime() {
        return impressionTime;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImpressionTime(long impressionTime) {
        this.impressionTime = impressionTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
