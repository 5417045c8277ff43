// Stand-in for a Material internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggle {
    public TextInputLayout textInputLayout;

    public static boolean isPasswordVisible(PasswordToggle toggle) {
        return false;
    }
}
