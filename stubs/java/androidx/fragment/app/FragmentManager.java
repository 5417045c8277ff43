// Stand-in for androidx.fragment (FragmentManager): runs committed transactions on the main looper and moves
// every added fragment to the host activity's state; also builds the fragments a layout names
// (<fragment android:name> or FragmentContainerView).
package androidx.fragment.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int curState = Fragment.INITIALIZING;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        if (pending.size() == 1) {
            handler.post(this::execPendingActions);
        }
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            // Transactions after destroy are dropped silently here, while androidx's commit()
            // throws IllegalStateException once the manager is destroyed and only
            // commitAllowingStateLoss skips that.
            if (destroyed) {
                continue;
            }
            for (Object[] op : transaction.ops) {
                Fragment fragment = (Fragment) op[1];
                switch ((Integer) op[0]) {
                    case FragmentTransaction.OP_ADD:
                        addFragment(fragment);
                        break;
                    case FragmentTransaction.OP_REPLACE:
                        for (Fragment old : new ArrayList<>(added)) {
                            if (old.mContainerId == fragment.mContainerId) {
                                removeFragment(old);
                            }
                        }
                        addFragment(fragment);
                        break;
                    default:
                        removeFragment(fragment);
                        break;
                }
            }
        }
    }

    private void addFragment(Fragment fragment) {
        // A fragment already added is ignored here, while androidx throws IllegalStateException
        // for it.
        if (added.contains(fragment)) {
            return;
        }
        fragment.mFragmentManager = this;
        fragment.mAdded = true;
        added.add(fragment);
        moveToState(fragment);
    }

    private void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.mAdded = false;
            fragment.mInLayout = false;
            moveToState(fragment);
        }
    }

    /** Called by FragmentActivity for a layout's <fragment> tag or FragmentContainerView. */
    View onCreateView(Context context, AttributeSet attrs) {
        // Both tags become a FragmentContainerView here, while for a fragment tag androidx returns
        // the fragment's own view and throws IllegalArgumentException when the tag has no id or
        // tag attribute.
        FragmentContainerView container = new FragmentContainerView(context, attrs);
        String className = null;
        String tag = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("name".equals(name) || "class".equals(name)) {
                className = attrs.getAttributeValue(i);
            } else if ("tag".equals(name)) {
                tag = attrs.getAttributeValue(i);
            }
        }
        if (className == null) {
            return container;
        }
        Fragment fragment = Fragment.instantiate(context, className);
        fragment.mInLayout = true;
        fragment.mContainerId = container.getId();
        fragment.mContainer = container;
        fragment.mTag = tag;
        fragment.mHost = host;
        fragment.onInflate(context, attrs, null);
        container.fragment = fragment;
        addFragment(fragment);
        return container;
    }

    private void moveToState(Fragment f) {
        int target = f.mAdded && !destroyed ? curState : Fragment.INITIALIZING;
        if (f.mInLayout && f.mAdded && curState >= Fragment.CREATED) {
            target = Math.max(target, Fragment.VIEW_CREATED);
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host;
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    f.mHost = null;
                    break;
            }
            f.mState--;
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainer != null || f.mContainerId == 0) {
            return f.mContainer;
        }
        View container = host.findViewById(f.mContainerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) container;
    }

    void dispatchState(int state) {
        execPendingActions();
        curState = state;
        destroyed = state == Fragment.INITIALIZING;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment);
        }
    }
}
