// Stand-in for a RecyclerView internal (DefaultItemAnimator.MoveInfo) that TaskRunnable names (unnamed): plain.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class PendingMove {
    public RecyclerView.ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
