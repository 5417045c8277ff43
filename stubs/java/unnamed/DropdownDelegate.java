// Stand-in for a Material internal (dropdown end-icon delegate) that TaskRunnable names (unnamed): plain.
package unnamed;

import android.text.TextWatcher;

public class DropdownDelegate {
    public TextWatcher textWatcher;
}
