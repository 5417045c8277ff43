/*
 * Full-screen tutorial overlay, built as a DialogFragment and added into the activity's content
 * view. It closes from the finish view or the Back key, both through dismissAllowingStateLoss.
 * When its view is destroyed it reports the close to an optional dismiss listener.
 */
package com.jalbenex.watermaker.ui.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import video.watermaker.remover.logo.videowatermark.R;

public class TutorialFragment extends DialogFragment {

    private View finishView;
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * Adds the fragment into android.R.id.content so it sits over the activity's content;
     * commitAllowingStateLoss keeps the commit from throwing if state has already been saved.
     */
    public static void show(AppCompatActivity activity) {

        AppCompatActivity appCompatActivity = activity;
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        TutorialFragment webDialogFragment = new TutorialFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, webDialogFragment).commitAllowingStateLoss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar from the dialog this fragment creates.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tt_tutorial, container, false);

        finishView = contentView.findViewById(R.id.finishView);
        finishView.setOnClickListener((v) -> dismissAllowingStateLoss());

        // consume clicks so they do not reach the views underneath
        contentView.setOnClickListener((v) -> {

        });
        return contentView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDismissListener != null) {
            // The listener receives null as its dialog argument, so it must not depend on that
            // argument.
            mDismissListener.onDismiss(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Focus is needed so that the key listener below receives the Back key.
            getView().setFocusableInTouchMode(true);
        }
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-down of Back is consumed; every other key event returns false
                    // and passes on.
                    dismissAllowingStateLoss();
                    return true;
                }
            }
            return false;
        });

    }


    /**
     * The listener fires from onDestroyView, so it runs however the fragment's view goes away, not
     * only through the finish view or Back.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }
}
