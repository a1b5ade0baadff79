package eltatro.android.widget.recyclerview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.BinderMapper;
import app.core.ComponentContext;

public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(final ComponentContext componentContext,
                                         final View view,
                                         final int layoutId) {
        // Only layouts registered in layoutIds with a positive value require a tagged view; every
        // path still returns null.
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(ComponentContext componentContext,
                                         View[] views, final int layoutId) {
        // An empty array has no root view to check, so no binding is made.
        if (views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<BinderMapper> collectDependencies() {
        ArrayList<BinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
