// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.List;

public class SharedStorageConfig {
    public StorageProfile profile;
    public boolean enabled;
    public boolean fileReadEnabled;
    public List storageTypes;
    public List allowedPackages;
    public List blockedPackages;
    public String dataDirectory;
    public String relativePath;
    public ParseSettings parseSettings;

    public static class ParseSettings {
        public Object registry() {
            return null;
        }
    }
}
