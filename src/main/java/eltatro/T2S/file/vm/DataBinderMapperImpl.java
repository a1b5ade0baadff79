/*
 * Data binding mapper with no layouts of its own: its id table starts empty, so while it stays
 * empty both lookup methods return null for any id. Its children are the nine mapper instances
 * listed in createChildMappers, built as a fresh list on each call.
 */
package eltatro.T2S.file.vm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import core.DataBinderMapperBase;
import app.core.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapperBase {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
                                               View view, int layoutId) {

        // SparseIntArray.get returns 0 for a missing key, so with the table empty resourceId is 0
        // and the method returns null without reading the view's tag.
        int resourceId = layoutIds.get(layoutId);
        if (resourceId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinders(DataBindingComponent component,
                                                View[] view, int layoutId) {

        // The empty-array check comes first, so view[0] is read only when at least one view is
        // given.
        if (view.length == 0) {
            return null;
        }
        int resourceId = layoutIds.get(layoutId);
        if (resourceId > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapperBase> createChildMappers() {

        // Nine mappers, matching the initial capacity; unlike the file.view list, this one does
        // not include the file.vm mapper itself.
        List<DataBinderMapperBase> result = new ArrayList<>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.model.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.share.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        result.add(new eltatro.filepicker.DataBinderMapperImpl());
        return result;
    }
}
