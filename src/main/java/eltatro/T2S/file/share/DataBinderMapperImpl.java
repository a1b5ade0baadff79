/*
 * Data-binding mapper for the share module. It lists the mappers of the modules it depends on and
 * turns two layouts, the contents nav and its item, into their generated binding classes. A layout
 * id is looked up in layoutIds to get a case number, the view's tag is checked against the
 * expected root tag, and the matching binding is built; unknown layouts yield null.
 */
package eltatro.T2S.file.share;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import app.core.DataBinderMapper;
import app.core.DataBindingComponent;
import app.core.FileComponentContentsNavBindingImpl;
import app.core.FileComponentContentsNavItemBindingImpl;
import app.core.StringFormats;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled in the static block: the contents nav maps to 1 and its item to 2.
     */
    public static final SparseIntArray layoutIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());

        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutRes) {
        // Absent ids give 0, so layouts from other modules skip straight to null.
        int localizedLayoutId = layoutIds.get(layoutRes);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, R.layout.file_component_contents_nav gives 1, and a view tagged
            // "layout/file_component_contents_nav_0" gets a FileComponentContentsNavBindingImpl;
            // any other tag throws.
            switch(localizedLayoutId) {
                case  (1): {
                    if("layout/file_component_contents_nav_0".equals(tag)) {
                        return new FileComponentContentsNavBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for file_component_contents_nav is invalid. Received: ", tag));
                }
                case  (2): {
                    if("layout/file_component_contents_nav_item_0".equals(tag)) {
                        return new FileComponentContentsNavItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for file_component_contents_nav_item is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutRes) {
        // An empty array has no root view to inspect.
        if(view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutRes);
        // Only the first view's tag is checked, and no case here builds a binding, so a known
        // layout with a tagged view still yields null.
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

static{
    SparseIntArray localSparseIntArray = new SparseIntArray(2);
    layoutIds = localSparseIntArray;
    localSparseIntArray.put(R.layout.file_component_contents_nav, 1);
    localSparseIntArray.put(R.layout.file_component_contents_nav_item, 2);
}

}
