package unnamed;

/**
 * One zoom level of a timeline's time ruler: a small tick every minorInterval ms, a labelled tick
 * every majorInterval ms, maxTime ms shown across width pixels, labels in the given date format.
 */
public class TickConfig {
    public int majorInterval;
    public int minorInterval;
    public int maxTime;
    public String format;
    public int width;
}
