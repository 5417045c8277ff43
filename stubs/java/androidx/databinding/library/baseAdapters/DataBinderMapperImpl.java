// Stand-in for the data-binding adapters library's mapper: it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import unnamed.ILLli1LliL1;
import unnamed.iLLILLlll;

public class DataBinderMapperImpl extends ILLli1LliL1 {
    @Override
    public iLLILLlll i1iL1ILlll1lL(int layoutId, View view) {
        return null;
    }

    @Override
    public iLLILLlll IIILLlIi1IilI(View[] views, int layoutId) {
        return null;
    }

    @Override
    public List i1lLLiILI() {
        return Collections.emptyList();
    }
}
