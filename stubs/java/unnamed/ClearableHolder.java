// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClearableHolder {
    public final List<CallbackEntry> entries = new ArrayList<>();
    public ResourceCache cache;
}
