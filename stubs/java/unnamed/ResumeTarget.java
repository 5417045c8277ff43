// Stand-in for a Unity Ads internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class ResumeTarget {
}
