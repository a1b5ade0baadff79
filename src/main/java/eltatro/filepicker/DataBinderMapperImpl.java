/*
 * Resolves data-binding classes for this module's two layouts. A static table maps each layout
 * resource id to an indicator, 1 or 2. getDataBinder picks the binding class by that indicator and
 * then checks the root view's tag against the exact expected layout tag. getLayoutId maps a tag
 * back to its layout id, and collectDependencies names three further mappers from other packages.
 */
package eltatro.filepicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.FilePickerCreateFileBinding;
import app.core.FilePickerFileItemBinding;
import kotlin.jvm.internal.Intrinsics;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the binding they inflate.
    public static final SparseIntArray layoutIds;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id not in the table, so unknown layouts skip the
        // checks and reach the null return.
        int indicator = layoutIds.get(layoutId);
        if (indicator > 0) {
            Object tag = view.getTag();
            // A tagged root is required. The tag must then equal the one string for that
            // indicator; for example, indicator 1 accepts only layout/file_picker_create_file_0,
            // and any other tag throws IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (indicator == 1) {
                if ("layout/file_picker_create_file_0".equals(tag)) {
                    return new FilePickerCreateFileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for file_picker_create_file is invalid. Received: ", tag));
            } else if (indicator == 2) {
                if ("layout/file_picker_file_item_0".equals(tag)) {
                    return new FilePickerFileItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for file_picker_file_item is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here is bound from several root views. A known layout whose first view has no
        // tag throws; a tagged first view, an empty array or an unknown id returns null.
        boolean isUnboxable = false;
        if (views.length != 0) {
            if (layoutIds.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    isUnboxable = true;
                }
                if (!isUnboxable) {
                    return null;
                }
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tags getDataBinder accepts; any other tag belongs to another module.
        if ("layout/file_picker_create_file_0".equals(tag)) {
            // Returning 0 tells the caller the tag is not one of this mapper's layouts.
            return eltatro.T2S.R.layout.file_picker_create_file;
        }
        return "layout/file_picker_file_item_0".equals(tag) ? eltatro.T2S.R.layout.file_picker_file_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This mapper supplies no binding variable names and always returns null.
        return null;
    }

    static {
        // Capacity 2 matches the two layouts registered below; indicator 1 and 2 are the values
        // getDataBinder switches on.
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIds = sparseIntArray;
        sparseIntArray.put(eltatro.T2S.R.layout.file_picker_create_file, 1);
        layoutIds.put(eltatro.T2S.R.layout.file_picker_file_item, 2);
    }
}
