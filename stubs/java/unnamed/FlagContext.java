// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.content.Context;
import java.util.function.Supplier;

/**
 * Bare fields; logger and both config getters return null.
 */
public class FlagContext {
    public Context context;
    public ConfigProvider configProvider;
    public StorageSupplier storageSupplier;
    public Supplier<Object> appInfoSupplier;

    public Object logger() {
        return null;
    }

    public static class ConfigProvider {
        public FallbackConfig fallbackConfig() {
            return null;
        }

        public SharedStorageConfig sharedStorageConfig() {
            return null;
        }
    }
}
