/*
 * A full-screen overlay fragment placed into the activity's content frame. It either dismisses
 * itself after a delay or counts down whole seconds and then reveals a close button. The two
 * static show methods differ only in whether they pass countdown arguments. Timed work runs on a
 * Handler that onDestroyView drains, and that is also where the dismiss listener is told the
 * overlay is gone. The back key is swallowed while the overlay is visible.
 */
package com.jalbenex.watermaker.ad.topon.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import video.watermaker.remover.logo.videowatermark.R;

public class InterstitialFragment extends DialogFragment {
    private Handler mHandler;
    private View mCloseView;
    private TextView mCountTextView;
    private long mCountTime;
    private boolean mShowCountdown;
    private static final String TAG = "InterstitialAlert";
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which must therefore
     * be the main thread for the view updates posted later.
     */
    public InterstitialFragment() {
        this.mHandler = new Handler();
    }

    /**
     * Passes no arguments, so onCreateView falls back to no countdown and an automatic dismiss
     * after 1550 ms.
     */
    public static void show(AppCompatActivity activity, DialogInterface.OnDismissListener dismissListener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        InterstitialFragment newFragment = new InterstitialFragment();
        newFragment.setDismissListener(dismissListener);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Because it is added into a container instead of through DialogFragment.show, the view
        // sits inside the activity's content frame. commitAllowingStateLoss lets this run after
        // state has been saved, at the risk of losing the transaction on restore.
        transaction.add(android.R.id.content, newFragment).commitAllowingStateLoss();
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.fragment_inter_alert, container, false);
        mCountTextView = view.findViewById(R.id.tv_count);
        mCloseView = view.findViewById(R.id.iv_close);
        // The close button is hidden in both modes below and only appears when a countdown reaches
        // zero.
        mCloseView.setOnClickListener(view1 -> dismissAllowingStateLoss());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShowCountdown = bundle.getBoolean("showCountdown", false);
            mCountTime = bundle.getLong("countTime", 1550);
        } else {
            mShowCountdown = false;
            mCountTime = 1550;
        }
        // Without a countdown, both controls stay hidden and the only way out is the timed dismiss
        // after mCountTime ms.
        if (!mShowCountdown) {
            mCloseView.setVisibility(View.INVISIBLE);
            mCountTextView.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, mCountTime);

        } else {
            mCloseView.setVisibility(View.INVISIBLE);
            mCountTextView.setVisibility(View.VISIBLE);
            // Integer division: 5000 displays 5, and 1550 displays 1.
            mCountTextView.setText(mCountTime / 1000 + "");
            // The first tick runs one second after the view is built.
            mHandler.postDelayed(new CountdownTask(), 1000);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending posts stops a delayed dismiss or countdown tick from touching views
        // after they are destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mDismissListener != null) {
            // Runs on every view teardown, whether from a timeout, the close button or outside
            // removal. It passes null, so the listener must not use its DialogInterface argument.
            mDismissListener.onDismiss(null);
        }
    }
    public void onResume() {
        super.onResume();

        if (getView() != null) {
            getView().setFocusableInTouchMode(true);

        }
        getView().requestFocus();
        // Only the back key-down is consumed, which keeps back from leaving while the overlay is
        // shown. Other keys pass through.
        getView().setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK);

    }
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public static void show(AppCompatActivity activity, DialogInterface.OnDismissListener dismissListener, boolean showCountdown, long countTime) {
        FragmentManager fm = activity.getSupportFragmentManager();
        InterstitialFragment newFragment = new InterstitialFragment();
        newFragment.setDismissListener(dismissListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showCountdown", showCountdown);
        bundle.putLong("countTime", countTime);
        newFragment.setArguments(bundle);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, newFragment).commitAllowingStateLoss();
    }

    /**
     * Each tick subtracts 1000 ms and posts a fresh task while time remains. Trace with 5000: the
     * display shows 4, 3, 2, 1, then 0, and then the close button appears. With 1550 the values
     * are 550, shown as 0, then -450, also shown as 0, and the button is revealed.
     */
    private class CountdownTask implements Runnable {
        private CountdownTask() {
        }

        public void run() {
            mCountTime -= 1000;
            mCountTextView.setText(mCountTime / 1000 + "");
            if (mCountTime > 0) {
                mHandler.postDelayed(new CountdownTask(), 1000);
            } else {
                mCountTextView.setVisibility(View.INVISIBLE);
                mCloseView.setVisibility(View.VISIBLE);

            }

        }
    }

}
