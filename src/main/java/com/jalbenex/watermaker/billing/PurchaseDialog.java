package com.jalbenex.watermaker.billing;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

/** The paywall's retention dialog, as BillingActivity names it: BillingQuitDialog with its listener renamed. */
public class PurchaseDialog extends BillingQuitDialog {
    public PurchaseDialog(Context context, PurchaseDialogListener listener, ProductDetails yearlyDetails) {
        super(context, listener, yearlyDetails);
    }

    public interface PurchaseDialogListener extends BillingQuitListener {
        /** true when the user closed the dialog with its close button. */
        void onDialogResult(boolean closedByUser);

        void onYearlyPurchaseClicked();

        @Override
        default void onDismissed(boolean closedByUser) {
            onDialogResult(closedByUser);
        }

        @Override
        default void onSubscribe() {
            onYearlyPurchaseClicked();
        }
    }
}
