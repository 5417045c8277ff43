// Stand-in for the mapper the data-binding build generates (androidx.databinding.DataBinderMapperImpl, a
// MergedDataBinderMapper): it loads the app's mapper by class name, as MergedDataBinderMapper does for
// feature modules, with the mappers it depends on, and asks each in turn. Absent app mapper: no bindings.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.ILLli1LliL1;
import unnamed.iLLILLlll;

public class DataBinderMapperImpl extends ILLli1LliL1 {
    static final String APP_MAPPER = "com.jalbenex.watermaker.video.eraser.pro.DataBinderMapperImpl";

    private final List<ILLli1LliL1> mappers = new ArrayList<>();
    private final HashSet<Class<?>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        try {
            Class<?> appMapper = Class.forName(APP_MAPPER);
            addMapper((ILLli1LliL1) appMapper.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            // the app mapper is not part of this build
        }
    }

    private void addMapper(ILLli1LliL1 mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (Object dependency : mapper.i1lLLiILI()) {
                addMapper((ILLli1LliL1) dependency);
            }
        }
    }

    @Override
    public iLLILLlll i1iL1ILlll1lL(int layoutId, View view) {
        for (ILLli1LliL1 mapper : mappers) {
            iLLILLlll binding = mapper.i1iL1ILlll1lL(layoutId, view);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public iLLILLlll IIILLlIi1IilI(View[] views, int layoutId) {
        for (ILLli1LliL1 mapper : mappers) {
            iLLILLlll binding = mapper.IIILLlIi1IilI(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public List i1lLLiILI() {
        return Collections.emptyList();
    }
}
