// Stand-in for a Material internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class InputDialog {
    public TextInputLayout textInputLayout;
}
