// Stand-in for a Material internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import android.widget.AutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public class DropdownHelper {
    public TextInputLayout textInputLayout;

    public static void bindDropdown(DropdownHelper helper, AutoCompleteTextView view) {
    }
}
