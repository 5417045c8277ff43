// Stand-in for a Google Mobile Ads internal (log policy) that TaskRunnable names (unnamed): plain.
package unnamed;

public class LogPolicy {
}
