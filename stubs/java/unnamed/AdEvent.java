// Stand-in for the ad SDK's initialisation status the app names AdEvent (unnamed): plain.
package unnamed;

public class AdEvent {
}
