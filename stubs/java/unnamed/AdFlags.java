// Stand-in for a Google Mobile Ads internal that ResourceHolder and TaskRunnable name (unnamed): plain.
package unnamed;

public class AdFlags {
    public static final AdFlags cacheEnabled = new AdFlags();
    public static final ConfigFlag clickSignalsFlag = new ConfigFlag();

    public Object value() {
        return Boolean.FALSE;
    }
}
