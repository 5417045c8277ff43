// Stand-in for androidx.fragment (DialogFragment): shown with show() it puts its view in the dialog from
// onCreateDialog and shows it while started; added to a container it acts as a plain fragment, as androidx does.
// dismiss removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    public Dialog mDialog;
    public DialogInterface.OnDismissListener mOnDismissListener = dialog -> {
        if (mDialog != null) {
            onDismiss(mDialog);
        }
    };
    private boolean mShowsDialog = true;
    private boolean mDismissed;
    private boolean mViewDestroyed;

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public int getTheme() {
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public void dismiss() {
        dismissInternal();
    }

    public void dismissAllowingStateLoss() {
        dismissInternal();
    }

    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal();
        }
    }

    /**
     * Removal always allows state loss here, while androidx's dismiss() uses a plain commit and
     * only dismissAllowingStateLoss allows state loss.
     */
    private void dismissInternal() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        if (mFragmentManager != null && mAdded) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    void performCreate() {
        mShowsDialog = mContainerId == 0;
        super.performCreate();
    }

    @Override
    void performCreateView(ViewGroup container) {
        if (!mShowsDialog) {
            super.performCreateView(container);
            return;
        }
        mViewDestroyed = false;
        mDialog = onCreateDialog(null);
        mView = onCreateView(LayoutInflater.from(mDialog.getContext()), null, null);
        if (mView != null) {
            mDialog.setContentView(mView);
            onViewCreated(mView, null);
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setOnDismissListener(mOnDismissListener);
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    void performDestroyView() {
        // Unlike androidx, which calls onDismiss here when the fragment was not yet dismissed,
        // this stub never calls onDismiss when the view is torn down.
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
        super.performDestroyView();
    }
}
