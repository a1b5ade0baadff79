package eltatro.android.theme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.BindingComponent;
import app.core.LayoutBindingMapper;

/**
 * Registers no layouts of its own; lookups go through the child mappers, and every layout id maps
 * to 0 here.
 */
public class DataBinderMapperImpl extends LayoutBindingMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<LayoutBindingMapper> createChildMappers() {
        ArrayList<LayoutBindingMapper> result = new ArrayList<LayoutBindingMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent,
            View view, int layoutId) {
        // Never true while layoutIds is empty, so this always returns null.
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinders(BindingComponent component,
            View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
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
}
