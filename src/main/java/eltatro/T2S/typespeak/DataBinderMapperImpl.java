/*
 * Maps this module's three data binding layouts to their generated binding classes. A static table
 * turns a layout resource id into a local code from 1 to 3. getDataBinder checks the root view's
 * tag against the expected string and builds the matching binding. getLayoutId does the reverse
 * lookup from tag to resource id. collectDependencies returns the mappers of six other modules for
 * the data binding library to consult as well.
 */
package eltatro.T2S.typespeak;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ClassicsInputBindingImpl;
import app.core.ClassicsItemBindingImpl;
import app.core.TypeSpeakBindingImpl;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an id it does not hold, so the codes start at 1 and callers
     * test for a value greater than 0.
     */
    public static final SparseIntArray LAYOUT_IDS;

    private static final int LAYOUT_TYPESPEAK = 1;
    private static final int LAYOUT_TYPESPEAK_CLASSICS_INPUT = 2;
    private static final int LAYOUT_TYPESPEAK_CLASSICS_ITEM = 3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        LAYOUT_IDS = sparseIntArray;
        sparseIntArray.put(R.layout.type_speak, LAYOUT_TYPESPEAK);
        sparseIntArray.put(R.layout.type_speak_classics_input, LAYOUT_TYPESPEAK_CLASSICS_INPUT);
        sparseIntArray.put(R.layout.type_speak_classics_item, LAYOUT_TYPESPEAK_CLASSICS_ITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, in the order listed.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a resource id outside the table yields 0, the if below is skipped and the
        // method returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For all three known layouts, an untagged view throws before its tag is compared.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_TYPESPEAK: {
                    // The tag must match exactly. A tagged view with a different tag raises
                    // IllegalArgumentException and does not return null.
                    if ("layout/type_speak_0".equals(tag)) {
                        return new TypeSpeakBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for type_speak is invalid. Received: " + tag);
                }
                case  LAYOUT_TYPESPEAK_CLASSICS_INPUT: {
                    if ("layout/type_speak_classics_input_0".equals(tag)) {
                        return new ClassicsInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for type_speak_classics_input is invalid. Received: " + tag);
                }
                case  LAYOUT_TYPESPEAK_CLASSICS_ITEM: {
                    if ("layout/type_speak_classics_item_0".equals(tag)) {
                        return new ClassicsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for type_speak_classics_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // None of the three layouts is built from several root views, so this overload always
        // returns null. It throws only when the first view of a known layout has no tag, and an
        // empty array skips that check.
        if(view.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag absent from sKeys both map to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No id is translated here; every call returns null.
        return null;
    }

    /**
     * As a nested holder class, its table is filled on the first getLayoutId call that reads
     * sKeys, not when the mapper class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/type_speak_0", R.layout.type_speak);
            sKeys.put("layout/type_speak_classics_input_0", R.layout.type_speak_classics_input);
            sKeys.put("layout/type_speak_classics_item_0", R.layout.type_speak_classics_item);
        }
    }
}
