// Stand-in for a Play Billing internal logger that TaskRunnable names (com.android.billingclient.api): logs nothing.
package com.android.billingclient.api;

public class iLlll1lIIL {
    public void iIiLLLL1IlL(int kind, BillingResult result, Object reason) {
    }
}
