/*
 * A progress overlay placed over the activity's content that shows a percentage, an optional wait
 * text, an export quality label, coloured area rows and, for non-pro users, a native ad. Callers
 * keep the instance from show() and push updates through the setters. Values set before the view
 * exists are stored in fields and applied in onCreateView. Back opens a confirm dialog whose "yes"
 * reports a stop through the ProgressDismissListener, and view teardown also reports to it. The
 * background button calls the listener for pro users and opens billing for others.
 */
package com.jalbenex.watermaker.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.nativead.api.NativeAd;
import com.jalbenex.watermaker.ad.topon.view.NativeRenderView;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import unnamed.AdGate;
import unnamed.AdLoadListener;
import unnamed.AdManager;

import video.watermaker.remover.logo.videowatermark.R;

public class ProgressFragment extends DialogFragment {

    private static final String TAG = "InterstitialAlert";

    private TextView mProgressTextView;
    private TextView mWaitTextView;
    private AlertDialog mInterruptDialog;
    private Handler mHandler = new Handler();
    /**
     * Cleared after a confirmed stop, so the listener hears true at most once and then, because
     * onDestroyView finds it null, never also hears false.
     */
    public ProgressDismissListener mDismissListener;
    /**
     * A string resource id for the wait text; 0 means none, which is the value onCreateView checks
     * for.
     */
    private int waitMsg;
    private NativeRenderView mNativeView;
    private TextView mQualityTextView;
    private LinearLayout mAreaListLayout;
    private String qualityLabel;
    private int[] areaColors;
    private String[] areaLabels;

    /**
     * onInterruptResult(true) comes from the confirm dialog's yes; false comes from onDestroyView
     * when no yes came first.
     */
    public interface ProgressDismissListener {

        void onInterruptResult(boolean terminate);

        void onRunInBackground();
    }

    /**
     * The editor screens' form of the listener: "stop" reaches onCancelConfirmed.
     */
    public interface ProgressFragmentListener extends ProgressDismissListener {

        void onCancelConfirmed(boolean isConfirmed);

        /**
         * The default bridges to onCancelConfirmed, so editor screens implement one method.
         * onRunInBackground does nothing for them unless it is overridden.
         */
        default void onInterruptResult(boolean terminate) {
            onCancelConfirmed(terminate);
        }

        default void onRunInBackground() {
        }
    }

    /**
     * Returns the instance so the caller can feed it progress. The notice string id goes into the
     * arguments and ends up in tv_desc. The listener is held only in a field, not in the arguments
     * bundle.
     */
    public static ProgressFragment show(AppCompatActivity activity, int noticeStrRes,
                                        ProgressDismissListener dismissListener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ProgressFragment alertDialogs = new ProgressFragment();

        Bundle args = new Bundle();
        args.putInt("noticeStrRes", noticeStrRes);
        alertDialogs.setArguments(args);

        alertDialogs.setDismissListener(dismissListener);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//设置fragment切换动画
        transaction.add(android.R.id.content, alertDialogs)
                .commitAllowingStateLoss();
        return alertDialogs;
    }

    /**
     * Stores the countdown flag and time in the arguments and sets no noticeStrRes. It returns no
     * instance, so the caller keeps no direct handle for the setters.
     */
    public static void show(AppCompatActivity activity, ProgressDismissListener dismissListener,
                            boolean showCountdown, long countTime) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ProgressFragment alertDialogs = new ProgressFragment();
        alertDialogs.setDismissListener(dismissListener);
        Bundle args = new Bundle();
        args.putBoolean("showCountdown", showCountdown);
        args.putLong("countTime", countTime);
        alertDialogs.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//设置fragment切换动画
        transaction.add(android.R.id.content, alertDialogs)
                .commitAllowingStateLoss();
    }

    private void showInterruptDialog() {
        // The positive button is labelled "no" and only closes the confirm. The negative one is
        // "yes", which closes the overlay and reports true. Because the labels swap the usual
        // roles, the colours below are set per button constant.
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
                        // The overlay is dismissed first, and the listener is notified and nulled
                        // in the same call. The teardown that follows therefore finds no listener
                        // and does not add a false.
                        dismissAllowingStateLoss();
                        if (mDismissListener != null) {
                            mDismissListener.onInterruptResult(true);
                            mDismissListener = null;
                        }
                    }
                }).create();
        // The buttons exist only once the dialog is shown, so their colours are applied in the
        // show listener.
        mInterruptDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mInterruptDialog != null) {
                    TextView yesTextView = mInterruptDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (yesTextView != null) {
                        yesTextView.setTextColor(Color.parseColor("#4A88FF"));
                    }
                    TextView cancelTextView = mInterruptDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (cancelTextView != null) {
                        cancelTextView.setTextColor(Color.parseColor("#9b9b9b"));
                    }
                }
            }
        });
        // Cancelling by an outside touch or Back just closes the confirm and leaves the job
        // running, as "no" does.
        mInterruptDialog.setCanceledOnTouchOutside(true);
        mInterruptDialog.setCancelable(true);
        mInterruptDialog.show();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Also closes a confirm dialog still on screen so it does not outlive the overlay. On the
        // yes path it is already dismissed, so this matters for the close icon and other callers.
        if (mInterruptDialog != null && mInterruptDialog.isShowing()) {
            mInterruptDialog.dismiss();
            mInterruptDialog = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_progress, container, false);
        // An empty click listener makes the root clickable, so taps on the overlay stop here
        // instead of reaching the screen below.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置点击事件传递，消费掉
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Bundle args = getArguments();
        if (args != null) {

            int noticceRes = args.getInt("noticeStrRes");
            TextView textView = root.findViewById(R.id.tv_desc);
            textView.setText(noticceRes);
        }

        // The close icon skips the confirm dialog, so the listener later hears false from
        // onDestroyView.
        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismissAllowingStateLoss());
        mProgressTextView = root.findViewById(R.id.tv_progress);
        mWaitTextView = root.findViewById(R.id.tv_wait);
        mNativeView = root.findViewById(R.id.nativeView);
        mQualityTextView = root.findViewById(R.id.tv_quality);
        mAreaListLayout = root.findViewById(R.id.ll_area_list);
        // Setters may have run before the view existed; both helpers return early while their
        // views are null, so calling them here applies the stored values.
        showQualityLabel();
        showAreaList();
        // run in background
        root.findViewById(R.id.backgroundButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only pro users can send the job to the background; others are taken to billing
                // with this source tag.
                if (AdGate.isPro()) {

                    if (mDismissListener != null) {
                        mDismissListener.onRunInBackground();
                    }
                } else {

                    BillingActivity.start(getActivity(), "Progress_Running_Background");
                }
            }
        });

        // Applies a setWaitMessage call made before the view existed.
        if (waitMsg > 0) {
            mWaitTextView.setVisibility(View.VISIBLE);
            mWaitTextView.setText(waitMsg);
        }

        // Pro users see no ad. Others load the progress placement, and the ad view is made visible
        // only on success. INVISIBLE in both no-ad cases keeps the ad's space in the layout.
        if (!AdGate.isPro()) {
            // 展示广告 Native广告
            AdManager.getInstance().loadNative("YOUR_PROGRESS_NATIVE_PLACEMENT_ID", new AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    // Native 广告加载成功回调
                    mNativeView.setVisibility(View.VISIBLE);
                    mNativeView.bindNativeAd(nativeAd, true);
                }

                @Override
                public void onAdLoadError() {
                    // Native 广告加载失败回调
                    mNativeView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            mNativeView.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears anything queued on mHandler so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        // Called on every teardown; the "yes" path clears the listener, so it hears only true
        // there.
        if (mDismissListener != null) {
            mDismissListener.onInterruptResult(false);
        }
        AdManager.getInstance().releaseNative("YOUR_PROGRESS_NATIVE_PLACEMENT_ID");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
        }
        getView().requestFocus();
        // The root gets focus so the key listener receives Back, which handleKeyEvent below acts
        // on.
        getView().setOnKeyListener(new FragmentKeyListener(this));
    }

    /**
     * Back on key down opens the confirm dialog instead of closing the overlay. Each press builds
     * a new dialog and replaces mInterruptDialog. The up event and all other keys return false.
     */
    public boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){

            if (keyCode == KeyEvent.KEYCODE_BACK){

                showInterruptDialog();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the overlay's layout run under the status bar instead of fitting inside the window.
        UltimateBarX.statusBar(this)
                .fitWindow(false)
                .apply();
    }

    public void setDismissListener(ProgressDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * Touches the views directly, so it needs onCreateView to have run. For example, 42 gives
     * "42%". It also hides any wait text.
     */
    public void setProgress(int progress) {
        mWaitTextView.setVisibility(View.INVISIBLE);
        mProgressTextView.setText(progress + "%");
    }

    // The export quality ("720P", ...), shown under the notice; kept until the view exists.
    public void setQualityLabel(String label) {
        // The label is stored first, so a call made before the view exists is shown later from
        // onCreateView.
        qualityLabel = label;
        showQualityLabel();
    }

    // The removal areas: one row each, a dot in the area's colour and its label.
    public void setAreaList(int[] colors, String[] labels) {
        // Both arrays are stored for onCreateView in case the view does not exist yet. They are
        // indexed together, so labels needs at least as many entries as colors.
        areaColors = colors;
        areaLabels = labels;
        showAreaList();
    }

    private void showQualityLabel() {
        // Needs both the view and a label. Whichever runs last, the setter or onCreateView, shows
        // it.
        if (mQualityTextView != null && qualityLabel != null) {
            mQualityTextView.setVisibility(View.VISIBLE);
            mQualityTextView.setText(qualityLabel);
        }
    }

    private void showAreaList() {
        if (mAreaListLayout == null || areaColors == null) {
            return;
        }
        // Rows are rebuilt from scratch on each call, so repeated setAreaList calls do not stack
        // rows.
        mAreaListLayout.removeAllViews();
        for (int i = 0; i < areaColors.length; i++) {
            View row = LayoutInflater.from(mAreaListLayout.getContext())
                    .inflate(R.layout.item_progress_area, mAreaListLayout, false);
            row.findViewById(R.id.v_color).setBackgroundColor(areaColors[i]);
            ((TextView) row.findViewById(R.id.tv_area)).setText(areaLabels[i]);
            mAreaListLayout.addView(row);
        }
        // For example, two colours give two rows and VISIBLE. An empty array leaves no rows and
        // collapses the list with GONE.
        mAreaListLayout.setVisibility(areaColors.length > 0 ? View.VISIBLE : View.GONE);
    }

    public void setWaitMessage() {
        // Only records the text id. It works before the view exists, unlike showWaitMessage, which
        // touches the views.
        waitMsg = R.string.wait_exe;
    }

    /**
     * Puts the wait text into the progress view and reveals the wait view. A later setProgress
     * hides the wait view again and overwrites the progress text.
     */
    public void showWaitMessage() {
        mWaitTextView.setVisibility(View.VISIBLE);
        waitMsg = R.string.wait_exe;
        mProgressTextView.setText(R.string.wait_exe);
    }
}
