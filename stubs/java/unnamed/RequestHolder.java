// Stand-in for a Google Mobile Ads / Fetch2 internal that AsyncStep and ActionRunnable names (unnamed): plain.
package unnamed;

public class RequestHolder {
    public Object request;

    public RequestHolder(Object request, Object executor, Object extra) {
        this.request = request;
    }
}
