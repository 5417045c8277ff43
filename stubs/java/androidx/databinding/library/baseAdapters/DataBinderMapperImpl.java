// Stand-in for the data-binding adapters library's mapper: it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.BaseDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public BaseDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }

    @Override
    public BaseDataBinding getDataBinder(View[] views, int layoutId) {
        return null;
    }

    @Override
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
