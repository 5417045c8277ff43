// Stand-in for a serial executor internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class RequestCache {
    public RequestCache(int size) {
    }
}
