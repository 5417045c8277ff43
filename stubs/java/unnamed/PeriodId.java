// Stand-in for an ExoPlayer internal that ResourceHolder and ActionRunnable names (unnamed): plain.
package unnamed;

public class PeriodId {
}
