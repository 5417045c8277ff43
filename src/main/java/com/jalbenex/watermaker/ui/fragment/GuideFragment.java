/*
 * Shows a guide screen placed over the activity's content that closes from its finish view or the
 * Back key. show() creates and commits it, and onCreateView wires the finish view and the HTML
 * text. onResume takes focus so the root's key listener receives Back. A listener given through
 * setDismissListener is told when the view is destroyed, however the guide was closed.
 */
package com.jalbenex.watermaker.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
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

public class GuideFragment extends DialogFragment {

    private View finishView;
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * Adds the fragment into android.R.id.content with a plain transaction.
     * commitAllowingStateLoss keeps the commit from throwing if it comes after the activity saved
     * its state.
     */
    public static void show(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        GuideFragment guideFragment = new GuideFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//设置fragment切换动画
        transaction.add(android.R.id.content, guideFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guide, container, false);
        finishView = root.findViewById(R.id.finishView);
        TextView textView = root.findViewById(R.id.guide3TextView);
        // The guide_3 string carries HTML markup, so it is rendered through Html.fromHtml rather
        // than set as plain text.
        textView.setText(Html.fromHtml(getString(R.string.guide_3)));
        // Closing allows state loss, like the commit in show(), so a tap late in the lifecycle
        // does not throw.
        finishView.setOnClickListener(view -> dismissAllowingStateLoss());
        //设置点击空白处不取消弹窗
        root.setOnClickListener((v)->{
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // There is no DialogInterface to pass here, so onDismiss receives null. The call runs on
        // every view teardown, whichever path closed the guide.
        super.onDestroyView();
        if (mDismissListener != null) {
            mDismissListener.onDismiss(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
        }
        getView().requestFocus();
        // Focus on the root lets this listener see keys. Only the ACTION_DOWN of Back is consumed
        // and closes the guide; the matching up event and every other key return false and pass
        // on.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN){

                if (keyCode == KeyEvent.KEYCODE_BACK){

                    dismissAllowingStateLoss();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });
    }

    /**
     * Held only in a field, so it must be set on the instance returned by the caller's own code
     * before the view is torn down.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }
}
