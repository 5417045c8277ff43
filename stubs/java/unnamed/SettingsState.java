// Stand-in for an SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class SettingsState {
    public Options options;

    public static class Options {
        public boolean enabled;
    }
}
