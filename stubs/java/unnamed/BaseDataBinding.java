// Stand-in for the data-binding runtime (ViewDataBinding as the app's mapper and bindings use it, named under
// `unnamed`): mapBindings (views by slot) and requestRebind. Layouts have no binding expressions,
// so a rebind only clears the dirty flags.
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDataBinding extends androidx.databinding.ViewDataBinding {
    public long dirtyFlags;
    public View boundRoot;

    protected BaseDataBinding(View root) {
        super(root);
        boundRoot = root;
    }

    public void requestRebind() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Slot 0 holds the root; a view tagged "binding_N" goes to slot N; any other view whose id viewsWithIds
     * maps to a slot goes there.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            int slot = -1;
            Object tag = view.getTag();
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                slot = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
                slot = viewsWithIds.get(view.getId(), -1);
            }
            if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = view;
            }
            if (view instanceof ViewGroup) {
                mapChildren((ViewGroup) view, bindings, viewsWithIds);
            }
        }
    }
}
