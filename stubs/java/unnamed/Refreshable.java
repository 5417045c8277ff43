// Stand-in for an AndroidX internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public interface Refreshable {
    void refresh();
}
