// Stand-in for a Google Mobile Ads internal that ServiceConnectionHandler's LMD branch and AdAnalyticsUtils name
// (unnamed): a tagged logger. Plain, logs nothing.
package unnamed;

public class ServiceLogger {
    public final String tag;
    public final int level;

    public ServiceLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void log(String format, Object[] args) {
    }
}
