// Stand-in for the data-binding runtime (DataBinderMapper under the scrambled name the app's mapper extends):
// i1iL1ILlll1lL = getDataBinder, IIILLlIi1IilI = getDataBinder for several roots, i1lLLiILI = collectDependencies.
package unnamed;

import android.view.View;

import java.util.List;

public abstract class ILLli1LliL1 {
    public abstract iLLILLlll i1iL1ILlll1lL(int layoutId, View view);

    public abstract iLLILLlll IIILLlIi1IilI(View[] views, int layoutId);

    public abstract List i1lLLiILI();
}
