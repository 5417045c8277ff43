// Stand-in for a Material internal that ViewClickDispatcher names (unnamed): the password shows
// when its field has no password mask.
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggle {
    public TextInputLayout textInputLayout;

    public static boolean isPasswordVisible(PasswordToggle toggle) {
        EditText editText = toggle.textInputLayout.getEditText();
        return editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
