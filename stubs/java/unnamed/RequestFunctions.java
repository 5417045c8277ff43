// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class RequestFunctions {
    public static final Object UNWRAP_CAUSE = new Object();
    public static final Object PARSE_RESPONSE = new Object();
}
