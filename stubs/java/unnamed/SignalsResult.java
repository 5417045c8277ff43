// Stand-in for a Unity Ads internal (collected SCAR signals and error) that TaskRunnable names (unnamed): plain.
package unnamed;

public class SignalsResult {
    public Object payload;
    public Object context;
}
