// Stand-in for a Google Mobile Ads internal (config flag) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ConfigFlag {
}
