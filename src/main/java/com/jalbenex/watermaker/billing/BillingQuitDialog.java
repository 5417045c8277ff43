/*
 * Shows a subscription offer dialog with an auto-scrolling gallery and a yearly plan price read
 * from Play Billing product details. onCreate sets up the window and layout, then initViews wires
 * clicks, fills the price texts and starts the gallery polling. Each dismissal stops the polling
 * and reports to the listener whether the close icon caused it. Tapping the yearly row dismisses
 * the dialog and asks the listener to subscribe, so that path reports a dismissal with
 * closedByUser false.
 */
package com.jalbenex.watermaker.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.ProductDetails;
import com.jalbenex.watermaker.ui.widget.AutoPollRecyclerView;
import com.jalbenex.watermaker.ui.widget.LinearLayoutManagerFixBug;

import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

public class BillingQuitDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private BillingQuitListener listener;

    private ProductDetails productDetails;

    private AutoPollRecyclerView galleryView;

    /**
     * Set only by the close icon, so dismissals from the yearly row or other paths report false.
     */
    private boolean closedByUser;

    public BillingQuitDialog(Context context, BillingQuitListener listener, ProductDetails productDetails) {
        super(context);
        // The context must be an Activity or this cast throws; the owner activity is later used
        // for the layout manager and adapter.
        setOwnerActivity((Activity) context);
        this.listener = listener;
        this.productDetails = productDetails;
    }

    private void initViews() {
        TextView descView = findViewById(R.id.tv_desc);

        TextView policyView = findViewById(R.id.tv_policy);

        galleryView = findViewById(R.id.galleryRecyclerView);
        LinearLayoutManagerFixBug linearLayoutManager = new LinearLayoutManagerFixBug(getOwnerActivity(), LinearLayoutManager.HORIZONTAL, false);
        galleryView.setLayoutManager(linearLayoutManager);
        PlanAdapter adapter = new PlanAdapter(getOwnerActivity());
        galleryView.setAdapter(adapter);
        galleryView.setScrollNum(3);

        findViewById(R.id.ll_yearly).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        Context context = getContext();
        // Without product details the two texts keep whatever the layout gives them, but polling
        // and the dismiss listener are still set up below.
        if (productDetails != null) {
            // Fallback shown when no offer has any pricing phase.
            String yearly = "$28.99";
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    List<ProductDetails.PricingPhase> pricingPhaseList = offer.getPricingPhases().getPricingPhaseList();
                    // Each phase overwrites the previous one, so the last phase of the last offer
                    // wins; an offer with a free trial phase followed by a yearly phase shows the
                    // yearly price.
                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                        yearly = pricingPhase.getFormattedPrice();
                    }
                }
            }
            descView.setText(String.format(context.getResources().getString(R.string.bt_yearly_desc), yearly));

            policyView.setText(context.getResources().getString(R.string.new_billing_desc));
            // The same price fills both format arguments of the string resource.
            policyView.append(context.getResources().getString(R.string.new_billing_yr_desc, yearly, yearly));


            // getText keeps the resource's styled spans, unlike getString, and the movement method
            // below makes their links respond to taps.
            policyView.append(context.getText(R.string.billing_policy));

            policyView.setMovementMethod(LinkMovementMethod.getInstance());
            // Consuming long presses keeps them from triggering any further long-press handling on
            // the policy text.
            policyView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // Polling runs until onDismiss stops it.
        galleryView.startPolling();
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Must be set before dismiss so the dismiss callback sees it.
                closedByUser = true;
                dismiss();
                break;
            case R.id.ll_yearly:
                dismiss();
                if (listener != null) {
                    listener.onSubscribe();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Feature requests have to come before setContentView or the window rejects them.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_billing_quit);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Relies on initViews having run, which happens in onCreate.
        galleryView.stopPolling();
        if (listener != null) {
            listener.onDismissed(closedByUser);
        }
    }

    public interface BillingQuitListener {
        void onDismissed(boolean closedByUser);

        void onSubscribe();
    }

}
