// Stand-in for a Google Mobile Ads internal (log policies) that TaskRunnable names (unnamed): plain.
package unnamed;

public class LogPolicies {
    public static final LogPolicy DEFAULT = new LogPolicy();
}
