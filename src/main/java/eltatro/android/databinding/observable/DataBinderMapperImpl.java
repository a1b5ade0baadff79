package eltatro.android.databinding.observable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.ComponentContext;
import app.core.DataBinderMapperBase;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapperBase {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapperBase> createChildMappers() {
        final ArrayList<DataBinderMapperBase> childMappers = new ArrayList<>(1);
        childMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return childMappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(ComponentContext component, View view, int layoutId) {
        // A layout listed here with a positive value needs a tagged root view; the map starts
        // empty, so this check only matters once entries are put in.
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        }
        // Always null, so bindings come from the child mappers.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinders(ComponentContext component, View[] views, int layoutId) {
        // An empty array has no root view to check.
        if (views.length == 0) return null;
        if (layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

}
