// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class AdErrorInfo {
    public int code;
    public String message;
    public String domain;

    public Object toInternalError() {
        return null;
    }
}
