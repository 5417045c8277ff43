// Stand-in for a Play Billing internal (the reason code of a billing log) that TaskRunnable names (unnamed): plain.
package unnamed;

public enum BillingLogReason {
    LICENSE_TESTER_BILLING_OVERRIDE
}
