// Stand-in for a Play Billing internal that TaskRunnable names (com.android.billingclient.api): builds a result.
package com.android.billingclient.api;

public final class iLIIIIilI1ilI {
    public static BillingResult i1lLLiILI(int responseCode, String debugMessage) {
        return BillingResult.of(responseCode, debugMessage);
    }
}
