// Stand-in for the mapper the data-binding build generates (androidx.databinding.DataBinderMapperImpl, a
// MergedDataBinderMapper): it loads the app's mapper by class name, as MergedDataBinderMapper does for
// feature modules, with the mappers it depends on, and asks each in turn. Absent app mapper: no bindings.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.BaseDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    static final String APP_MAPPER = "com.jalbenex.watermaker.video.eraser.pro.DataBinderMapperImpl";

    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final HashSet<Class<?>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        try {
            Class<?> appMapper = Class.forName(APP_MAPPER);
            addMapper((DataBinderMapper) appMapper.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            // the app mapper is not part of this build
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (Object dependency : mapper.collectDependencies()) {
                addMapper((DataBinderMapper) dependency);
            }
        }
    }

    @Override
    public BaseDataBinding getDataBinder(int layoutId, View view) {
        for (DataBinderMapper mapper : mappers) {
            BaseDataBinding binding = mapper.getDataBinder(layoutId, view);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public BaseDataBinding getDataBinder(View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            BaseDataBinding binding = mapper.getDataBinder(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
