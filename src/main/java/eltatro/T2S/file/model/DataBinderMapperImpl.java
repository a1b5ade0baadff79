/*
 * Registers this module's data-binding mapper, which owns no layouts of its own and instead lists
 * the mappers of the modules it depends on. Its layout table is created empty in the static block,
 * so both getDataBinder overloads find no entry for any layout and return null, which leaves
 * binding to the listed dependencies.
 */
package eltatro.T2S.file.model;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.DataBinderMapper;
import app.core.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local case number; it stays empty here.
     */
    public static final SparseIntArray layoutIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.share.DataBinderMapperImpl());

        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        result.add(new eltatro.filepicker.DataBinderMapperImpl());

        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutRes) {
        // SparseIntArray.get returns 0 for an absent key, and with an empty table every id is
        // absent, so the tag check is skipped.
        int localizedLayoutId = layoutIds.get(layoutRes);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutRes) {
        if(view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutRes);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

static{
    layoutIds = new SparseIntArray(0);
}

}
