// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import java.io.Reader;

public class ResponseParser {
    public long nextRequestWaitMillis;

    public static ResponseParser parse(Reader reader) {
        return new ResponseParser();
    }
}
