// Stand-in for androidx.fragment (FragmentTransaction): add/replace/remove ops, run by the FragmentManager
// on the main thread after commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    final FragmentManager manager;
    final ArrayList<Object[]> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, 0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(OP_REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Object[] {OP_REMOVE, fragment});
        return this;
    }

    /**
     * The transition is ignored here, while androidx uses it to pick fragment animations.
     */
    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    /**
     * Committing twice enqueues the ops again here, while androidx throws IllegalStateException.
     */
    public int commit() {
        manager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        if (tag != null) {
            fragment.mTag = tag;
        }
        ops.add(new Object[] {cmd, fragment});
        return this;
    }
}
