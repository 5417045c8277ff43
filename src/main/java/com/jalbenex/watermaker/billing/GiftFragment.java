/*
 * show puts the dismiss listener and the cancel flag straight into the fragment's fields. It then
 * adds the fragment over android.R.id.content with state loss allowed, so the call still works
 * after state has been saved. Only the flag survives recreation, through the saved state; the
 * listener is a plain field. Every way of closing ends in onDestroyView, which calls the listener
 * unless the activity is only being recreated for a configuration change.
 */
package com.jalbenex.watermaker.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The gift offer, an overlay on the activity's content view. Its button opens the paywall as
 * MainActivity's gift rule does (source GiftDialogBilling, extra "off"); the close button always
 * closes it, Back and a tap beside the card only when it is cancelable.
 */
public class GiftFragment extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;
    private boolean cancelable;

    public static void show(AppCompatActivity activity, DialogInterface.OnDismissListener listener, boolean cancelable) {
        GiftFragment fragment = new GiftFragment();
        fragment.dismissListener = listener;
        fragment.cancelable = cancelable;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the flag after recreation, because the field that show set is gone by then.
            cancelable = savedInstanceState.getBoolean("cancelable", cancelable);
        }
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        view.setOnClickListener(v -> {
            if (cancelable) {
                dismissAllowingStateLoss();
            }
        });
        // Swallows taps on the card so they never reach the backdrop's listener and close the
        // overlay.
        view.findViewById(R.id.ll_gift_card).setOnClickListener(v -> { });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.bt_claim).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BillingActivity.class);
            intent.putExtra("source", "GiftDialogBilling");
            intent.putExtra("off", true);
            startActivity(intent);
            dismissAllowingStateLoss();
        });
        view.setFocusableInTouchMode(true);
        // Back is consumed even when the overlay is not cancelable, so the activity never sees it
        // while the overlay shows. Only key-down dismisses.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (cancelable) {
                    dismissAllowingStateLoss();
                }
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cancelable", cancelable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener hears Back only while the view holds focus, so focus is requested on
        // every resume.
        getView().requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissListener != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            // Passed null because an overlay has no DialogInterface instance to hand over.
            dismissListener.onDismiss(null);
        }
    }
}
