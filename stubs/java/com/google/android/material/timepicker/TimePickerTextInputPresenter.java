// Stand-in for a Material Components timepicker internal (TimePickerTextInputPresenter) that a dead SDK branch of
// ViewClickDispatcher names: plain, does nothing.
package com.google.android.material.timepicker;

public class TimePickerTextInputPresenter {
    public void onSelectionChanged(int selection) {
    }
}
