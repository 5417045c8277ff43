// Stand-in for an AppLovin internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class AdLoadCallback {
}
