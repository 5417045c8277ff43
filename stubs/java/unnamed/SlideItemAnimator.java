// Stand-in for a RecyclerView internal (DefaultItemAnimator) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.ArrayList;

public class SlideItemAnimator {
    public final ArrayList<Object> moveAnimations = new ArrayList<>();
    public final ArrayList<Object> movesList = new ArrayList<>();
    public long moveDuration = 250;
}
