// Stand-in for an SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public interface SettingsPanel {
    void reload();
}
