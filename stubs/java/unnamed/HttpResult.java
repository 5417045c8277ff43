// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import java.net.URL;

public class HttpResult {
    public HttpResult(int code, URL redirectUrl, long nextRequestWaitMillis) {
    }
}
