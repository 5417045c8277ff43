// Stand-in for a Material Components timepicker internal (scrambled name) that a dead SDK branch of
// ViewClickDispatcher names: plain, does nothing.
package com.google.android.material.timepicker;

public class iLIIIIilI1ilI {
    public void i1lLLiILI(int selection) {
    }
}
