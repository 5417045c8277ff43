// Stand-in for the data-binding runtime (DataBinderMapper, named under `unnamed`, which the app's mapper extends):
// getDataBinder for one root or for several roots, and collectDependencies.
package unnamed;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract BaseDataBinding getDataBinder(int layoutId, View view);

    public abstract BaseDataBinding getDataBinder(View[] views, int layoutId);

    public abstract List collectDependencies();
}
