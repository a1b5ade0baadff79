/*
 * Maps the option_view layout to its generated binding. The static layoutIds table turns the
 * resource id into a local constant, and getDataBinder checks the root view's tag before building
 * an OptionsItemBinding. createChildMappers supplies the base-adapters mapper as the only child,
 * and any unregistered layout id yields null.
 */
package eltatro.android.widget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import app.core.BindingComponent;
import app.core.LayoutBindingMapper;
import app.core.OptionsItemBinding;
import app.core.ParcelHelper;

public class DataBinderMapperImpl extends LayoutBindingMapper {
    /**
     * This must be above 0, because SparseIntArray.get returns 0 for missing keys and 0 means
     * unregistered below.
     */
    private static final int LAYOUT_OPTIONVIEW = 1;
    public static final SparseIntArray layoutIds = new SparseIntArray(1);
    static {
        layoutIds.put(R.layout.option_view, LAYOUT_OPTIONVIEW);
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent,
            View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_OPTIONVIEW: {
                    // Only the exact tag layout/option_view_0 is accepted; any other non-null tag,
                    // such as layout/option_view_1, raises IllegalArgumentException naming the
                    // received tag.
                    if ("layout/option_view_0".equals(tag)) {
                        return new OptionsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for option_view is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinders(BindingComponent component,
            View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        // For a registered layout this overload only checks the first view's tag and still returns
        // null.
        if (layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<LayoutBindingMapper> createChildMappers() {
        ArrayList<LayoutBindingMapper> result = new ArrayList<LayoutBindingMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
