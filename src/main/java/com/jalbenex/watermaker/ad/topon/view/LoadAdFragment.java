/*
 * A full-screen overlay shown while an ad loads. It blocks touches to the screen beneath, and the
 * back key asks whether to interrupt. The outcome goes to a ProgressDismissListener through
 * onInterruptResult: true when the user confirms, false when the view is torn down any other way.
 * Every teardown also destroys the ad of the progress placement through AdManager. The first show
 * method returns the instance so the caller can dismiss it later.
 */
package com.jalbenex.watermaker.ad.topon.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalbenex.watermaker.ui.fragment.ProgressFragment;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import unnamed.AdManager;

import video.watermaker.remover.logo.videowatermark.R;

public class LoadAdFragment extends DialogFragment {
    /**
     * Public. onDestroyView removes every message and callback still pending on it.
     */
    public Handler mHandler;
    private static final String TAG = "LoadAdFragment";
    /**
     * Set to null after a true result, which stops onDestroyView from also reporting false.
     */
    public ProgressFragment.ProgressDismissListener mDismissListener;
    private AlertDialog mInterruptDialog;

    public LoadAdFragment() {
        this.mHandler = new Handler();
    }

    /**
     * Passes no arguments, so the layout's own description text is kept.
     */
    public static LoadAdFragment show(AppCompatActivity activity, ProgressFragment.ProgressDismissListener dismissListener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        LoadAdFragment newFragment = new LoadAdFragment();
        newFragment.setDismissListener(dismissListener);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, newFragment).commitAllowingStateLoss();
        return newFragment;
    }

    private void showInterruptDialog() {
        // Button roles are swapped. The positive button, labelled with R.string.no, only closes
        // the question. The negative button, labelled with R.string.yes, interrupts the load.
        mInterruptDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.interrupt_dialog_title)
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener is cleared after true, so onDestroyView does not report false
                        // as well.
                        dismissAllowingStateLoss();
                        if (mDismissListener != null) {
                            mDismissListener.onInterruptResult(true);
                            mDismissListener = null;
                        }
                    }
                })
                .create();
        // The colours are applied in onShow because the dialog's buttons exist only once it is
        // shown, and each lookup is null-checked.
        mInterruptDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mInterruptDialog != null) {
                    TextView btnPositive = mInterruptDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (btnPositive != null) {
                        btnPositive.setTextColor(Color.parseColor("#4A88FF"));
                    }
                    TextView btnNegative = mInterruptDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (btnNegative != null) {
                        btnNegative.setTextColor(Color.parseColor("#9b9b9b"));
                    }
                }
            }
        });
        // Touching outside or pressing back closes only the question and leaves the overlay in
        // place.
        mInterruptDialog.setCanceledOnTouchOutside(true);
        mInterruptDialog.setCancelable(true);
        mInterruptDialog.show();
    }

    /**
     * Also closes an open interrupt dialog so it does not outlive the fragment.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (mInterruptDialog != null && mInterruptDialog.isShowing()) {
            mInterruptDialog.dismiss();
            mInterruptDialog = null;
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_load_ad, container, false);
        // Together with the touch listener below, this stops touches from reaching the views
        // underneath. The touch listener returns true, so this empty click handler never actually
        // runs.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and 0 keeps the layout's text.
            int noticeStrRes = bundle.getInt("noticeStrRes");
            if (noticeStrRes != 0) {
                ((TextView) view.findViewById(R.id.tv_desc)).setText(noticeStrRes);
            }
        }
        // The close button dismisses without a confirmation, which leads to a false result in
        // onDestroyView.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // Reports false unless the confirm path already reported true and cleared the listener.
        if (mDismissListener != null) {
            mDismissListener.onInterruptResult(false);
        }
        // Runs on every teardown, whether or not the load was interrupted.
        AdManager.getInstance().destroyAd("YOUR_PROGRESS_PLACEMENT_ID");
    }


    public void onResume() {
        super.onResume();

        if (getView() != null) {
            getView().setFocusableInTouchMode(true);

        }
        getView().requestFocus();
        // Back key-down opens the confirmation instead of leaving, and all other keys are passed
        // on.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                showInterruptDialog();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fitWindow(false) lets the overlay extend under the status bar.
        UltimateBarX.statusBar(this)
                .fitWindow(false)
                .apply();
    }

    public void setDismissListener(ProgressFragment.ProgressDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * Unlike the two-argument overload, this returns nothing, so the caller gets no handle for
     * dismissing the instance.
     */
    public static void show(AppCompatActivity activity, ProgressFragment.ProgressDismissListener dismissListener,
                            boolean showCountdown, long countTime) {
        FragmentManager fm = activity.getSupportFragmentManager();
        LoadAdFragment newFragment = new LoadAdFragment();
        newFragment.setDismissListener(dismissListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showCountdown", showCountdown);
        bundle.putLong("countTime", countTime);
        newFragment.setArguments(bundle);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, newFragment).commitAllowingStateLoss();
    }


}
