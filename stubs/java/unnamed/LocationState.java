// Stand-in for an AppCompat (TwilightManager) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class LocationState {
}
