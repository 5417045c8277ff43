// Stand-in for the ad SDK's initialisation listener the app names AdEventListener (unnamed).
package unnamed;

public interface AdEventListener {
    void onComplete(AdEvent adEvent);
}
