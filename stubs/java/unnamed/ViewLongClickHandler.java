// Stand-in for a Material internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import android.view.View;

public interface ViewLongClickHandler {
    boolean onLongClick(View view);
}
