// Stand-in for Material Components (datepicker.MaterialDatePicker) that a dead SDK branch of
// ViewClickDispatcher names: plain, does nothing.
package com.google.android.material.datepicker;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

public class MaterialDatePicker extends DialogFragment {
    public Button confirmButton;

    public static void access$300(MaterialDatePicker picker) {
    }
}
