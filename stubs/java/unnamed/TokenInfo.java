// Stand-in for a Firebase internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.Date;

public class TokenInfo {
    public Date expiry;
}
