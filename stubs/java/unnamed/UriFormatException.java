// Stand-in for an SDK internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class UriFormatException extends Exception {
    public UriFormatException(String message) {
        super(message);
    }
}
