// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSession implements SessionHandle {
    public final List<RenderTarget> renderTargets = new ArrayList<>();
    public HelperSlot helperSlot;
}
