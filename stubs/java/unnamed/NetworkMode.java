// Stand-in for a Fetch2 type (NetworkType) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public enum NetworkMode {
    GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED
}
