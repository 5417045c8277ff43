// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.ArrayList;

public class ListDispatcher {
    public static void dispatch(int code, ArrayList list) {
    }
}
