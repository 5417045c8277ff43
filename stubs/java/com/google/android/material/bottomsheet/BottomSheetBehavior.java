// Stand-in for Material Components (bottomsheet.BottomSheetBehavior) that a dead SDK branch of ConfigHolder
// names: plain, does nothing.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public void setState(int state) {
    }
}
