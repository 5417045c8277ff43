// Stand-in for androidx.fragment (Fragment): lifecycle callbacks driven by FragmentManager in order (onAttach,
// onCreate, onCreateView, onViewCreated, onStart, onResume and back down); the view goes into its container.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    int mContainerId;
    ViewGroup mContainer;
    String mTag;
    boolean mAdded;
    boolean mInLayout;
    View mView;
    private Bundle mArguments;

    public static Fragment instantiate(Context context, String className) {
        try {
            return (Fragment) Class.forName(className, true, context.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // androidx throws Fragment.InstantiationException here, not IllegalStateException.
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final boolean isVisible() {
        // androidx also requires the fragment not be hidden and the view to have a window token.
        return mAdded && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void performCreate() {
        onAttach(mHost);
        // Saved state is never kept here: onCreate, onCreateView and onViewCreated always get
        // null, and onSaveInstanceState is never called.
        onCreate(null);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mView = onCreateView(mHost.getLayoutInflater(), container, null);
        if (mView != null) {
            if (container != null && mView.getParent() == null) {
                container.addView(mView);
            }
            onViewCreated(mView, null);
        }
    }

    void performStart() {
        onStart();
    }

    void performResume() {
        onResume();
    }

    void performPause() {
        onPause();
    }

    void performStop() {
        onStop();
    }

    void performDestroyView() {
        onDestroyView();
        if (mContainer != null && mView != null) {
            mContainer.removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        onDestroy();
        onDetach();
    }
}
