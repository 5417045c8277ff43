// Stand-in for Material Components (datepicker.MaterialCalendar) that a dead SDK branch of ViewClickDispatcher
// names: plain, does nothing.
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

public class MaterialCalendar extends Fragment {
    public void toggleVisibleSelector() {
    }
}
