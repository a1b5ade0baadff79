/*
 * Maps this module's layout resource IDs to their generated binding classes for Android data
 * binding. A static table turns each resource ID into a local code from 1 to 9. getDataBinder
 * switches on that code, checks the root view's tag against the one expected tag, and builds the
 * matching binding. Layouts missing from the table yield null, so the framework can try the
 * mappers that collectDependencies returns for the modules this one depends on.
 */
package eltatro.T2S.accessibility;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.C2s10SettingsBinding;
import app.core.C2sRepeatSettingsBinding;
import app.core.C2sSettingsExtra26Binding;
import app.core.C2sSettingsExtraBinding;
import app.core.DataBinderMapper;
import app.core.DataBindingComponent;
import app.core.FloatingControlBinding;
import app.core.PermitDialogBinding;
import app.core.Copy2SpeakSettingsBinding;
import app.core.ThemeSettingsBinding;
import app.core.ThemeSettingsContainerBinding;
import app.core.StringFormats;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats any code above 0 as known.
     */
    private static final int LAYOUT_C2S10_SETTINGS = 1;

    private static final int LAYOUT_C2SNEEDPERMISSION = 2;

    private static final int LAYOUT_C2SREPEATSETTINGS = 3;

    private static final int LAYOUT_C2SSETTINGS = 4;

    private static final int LAYOUT_C2SSETTINGSEXTRA = 5;

    private static final int LAYOUT_C2SSETTINGSEXTRA26 = 6;

    private static final int LAYOUT_FCSETTINGS = 7;

    private static final int LAYOUT_FCSETTINGSCONTAINER = 8;

    private static final int LAYOUT_FLOATINGCONTROL = 9;

    /**
     * Keyed by R.layout resource ID and valued by the LAYOUT_ codes above. The initial capacity of
     * 9 matches the nine entries put in the static block. An entry whose value has no case in the
     * switch falls through to return null.
     */
    public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s10_settings, LAYOUT_C2S10_SETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s_need_permission, LAYOUT_C2SNEEDPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s_repeat_settings, LAYOUT_C2SREPEATSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s_settings, LAYOUT_C2SSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s_settings_extra, LAYOUT_C2SSETTINGSEXTRA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.c2s_settings_extra_26, LAYOUT_C2SSETTINGSEXTRA26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.fc_settings, LAYOUT_FCSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.fc_settings_container, LAYOUT_FCSETTINGSCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.floating_control, LAYOUT_FLOATINGCONTROL);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0 here, so the method skips to return null without reading the
        // view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. A known layout whose root has no tag throws
            // RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag: the resource folder, the layout name and the
            // suffix _0. Any other tag throws IllegalArgumentException with the received tag
            // appended; for example, a layout/c2s_settings_0 tag arriving under the c2s10_settings
            // ID is rejected.
            switch (localizedLayoutId) {
                case LAYOUT_C2S10_SETTINGS: {
                    if ("layout/c2s10_settings_0".equals(tag)) {
                        return new C2s10SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s10_settings is invalid. Received: ", tag));
                }
                case LAYOUT_C2SNEEDPERMISSION: {
                    if ("layout/c2s_need_permission_0".equals(tag)) {
                        return new PermitDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s_need_permission is invalid. Received: ", tag));
                }
                case LAYOUT_C2SREPEATSETTINGS: {
                    if ("layout/c2s_repeat_settings_0".equals(tag)) {
                        return new C2sRepeatSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s_repeat_settings is invalid. Received: ", tag));
                }
                case LAYOUT_C2SSETTINGS: {
                    if ("layout/c2s_settings_0".equals(tag)) {
                        return new Copy2SpeakSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s_settings is invalid. Received: ", tag));
                }
                case LAYOUT_C2SSETTINGSEXTRA: {
                    if ("layout/c2s_settings_extra_0".equals(tag)) {
                        return new C2sSettingsExtraBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s_settings_extra is invalid. Received: ", tag));
                }
                case LAYOUT_C2SSETTINGSEXTRA26: {
                    // This tag carries the layout-v26 folder because the layout comes from the API
                    // 26 resource folder, so a tag of layout/c2s_settings_extra_26_0 would be
                    // rejected here.
                    if ("layout-v26/c2s_settings_extra_26_0".equals(tag)) {
                        return new C2sSettingsExtra26Binding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for c2s_settings_extra_26 is invalid. Received: ", tag));
                }
                case LAYOUT_FCSETTINGS: {
                    if ("layout/fc_settings_0".equals(tag)) {
                        return new ThemeSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for fc_settings is invalid. Received: ", tag));
                }
                case LAYOUT_FCSETTINGSCONTAINER: {
                    if ("layout/fc_settings_container_0".equals(tag)) {
                        return new ThemeSettingsContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for fc_settings_container is invalid. Received: ", tag));
                }
                case LAYOUT_FLOATINGCONTROL: {
                    if ("layout/floating_control_0".equals(tag)) {
                        return new FloatingControlBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for floating_control is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutId has no positive code in the table. Each code the static block
        // puts in either returns a binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        //Check for tag
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only views[0] is checked; the tags of the remaining views are not read.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        return result;
    }
}
