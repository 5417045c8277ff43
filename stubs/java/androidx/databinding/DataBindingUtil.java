// Stand-in for the data-binding runtime (DataBindingUtil): inflates the layout (or sets it as the activity's
// content) and returns the binding the app's mapper creates for it, or null if no mapper knows the layout.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DataBinderMapper;

/**
 * Unlike the library's DataBindingUtil, which hands its default DataBindingComponent to the mapper
 * with every bind, this stub passes no component, so every binding is built without one.
 */
public final class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bindToAddedViews(content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return (T) bindToAddedViews(parent, startChildren, layoutId);
        }
        return (T) MAPPER.getDataBinder(layoutId, view);
    }

    private static ViewDataBinding bindToAddedViews(ViewGroup parent, int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return MAPPER.getDataBinder(layoutId, parent.getChildAt(startChildren));
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return MAPPER.getDataBinder(views, layoutId);
    }
}
