// Stand-in for a Unity Ads internal (SCAR signals listener) that TaskRunnable names (unnamed): plain.
package unnamed;

public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String message);
}
