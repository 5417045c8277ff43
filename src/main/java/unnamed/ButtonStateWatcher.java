package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables a dialog's button only while the watched text is not blank. Mode 1: the positive button
 * (the rename dialog's).
 */
public final class ButtonStateWatcher implements TextWatcher {
    private final AlertDialogHandle dialog;
    private final int mode;

    public ButtonStateWatcher(AlertDialogHandle dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int which = mode == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        dialog.getButton(which).setEnabled(s.toString().trim().length() > 0);
    }
}
