// Stand-in for a Google Mobile Ads internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class QueueEntry {
    public final int count;
    public final long time;
    public final String name;

    public QueueEntry(int count, long time, String name) {
        this.count = count;
        this.time = time;
        this.name = name;
    }
}
