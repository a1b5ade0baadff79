/*
 * Maps the three recent-file item layouts of this module to their generated binding classes,
 * checking each view's tag before building a binding. getDataBinder is the only path that builds a
 * binding; getDataBinders returns null or throws. createChildMappers supplies the mapper instances
 * of the other modules as a fresh list on each call.
 */
package eltatro.T2S.file.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import core.DataBinderMapperBase;
import app.core.DataBindingComponent;
import core.FileRecentItemBinding;
import core.FileRecentItemConfirmRemoveBinding;
import core.FileRecentItemInfoBinding;

public class DataBinderMapperImpl extends DataBinderMapperBase {

    /**
     * Keys are layout resource ids and values are the case numbers 1 to 3 used by the switch
     * below; SparseIntArray.get returns 0 for an unknown id, which is why 0 is not used as a case.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.file_recent_item, 1);
        layoutIds.put(R.layout.file_recent_item_confirm_remove, 2);
        layoutIds.put(R.layout.file_recent_item_info, 3);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
                                               View view, int layoutId) {

        int resourceId = layoutIds.get(layoutId);
        // Ids not in the table give 0 and the method returns null without reading the view's tag.
        if (resourceId > 0) {
            Object tag = view.getTag();
            // A known layout must carry a tag, and it must equal exactly the layout's name wrapped
            // as layout/<name>_0; any other tag throws IllegalArgumentException naming the layout
            // and the tag received.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (resourceId) {
                    case 1: {
                        if ("layout/file_recent_item_0".equals(tag)) {
                            return new FileRecentItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for file_recent_item is invalid. Received: " + tag);
                    }
                    case 2: {
                        if ("layout/file_recent_item_confirm_remove_0".equals(tag)) {
                            return new FileRecentItemConfirmRemoveBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for file_recent_item_confirm_remove is invalid. Received: " + tag);
                    }
                    case 3: {
                        if ("layout/file_recent_item_info_0".equals(tag)) {
                            return new FileRecentItemInfoBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for file_recent_item_info is invalid. Received: " + tag);
                    }
                    default: {
                        return null;
                    }
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinders(DataBindingComponent component,
                                                View[] view, int layoutId) {

        // An empty array returns null before any lookup, so view[0] below is read only when at
        // least one view is given.
        if (view.length == 0) {
            return null;
        }
        int resourceId = layoutIds.get(layoutId);
        if (resourceId > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Even a known, tagged layout yields null here; the only other outcome is the
                // missing-tag exception.
                return null;
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapperBase> createChildMappers() {

        // Ten mappers are added, matching the initial capacity; the list includes the file.vm
        // mapper, whose own child list holds nine.
        List<DataBinderMapperBase> result = new ArrayList<>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.model.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.share.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.vm.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        result.add(new eltatro.filepicker.DataBinderMapperImpl());
        return result;
    }
}
