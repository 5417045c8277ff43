// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class AdLoadException extends Exception {
    public AdLoadException(int code) {
    }
}
