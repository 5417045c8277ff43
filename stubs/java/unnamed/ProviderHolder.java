// Stand-in for an SDK internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class ProviderHolder {
    public Object value;
}
