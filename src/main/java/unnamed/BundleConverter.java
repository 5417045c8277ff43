/*
 * Copies a map of analytics parameters into an Android Bundle, keeping Boolean, Integer and Long
 * values typed and turning any other value into a string.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Turns analytics parameters into the Bundle the analytics SDK takes. */
public final class BundleConverter {
    private BundleConverter() {
    }

    public static Bundle toBundle(HashMap<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(e.getKey(), (Long) v);
            } else {
                // Every other type, including Double and null, becomes text: 2.5 is stored as
                // "2.5" and null as "null".
                bundle.putString(e.getKey(), String.valueOf(v));
            }
        }
        return bundle;
    }
}
