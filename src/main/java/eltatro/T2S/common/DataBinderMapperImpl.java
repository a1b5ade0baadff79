/*
 * Maps this module's data-binding layouts to their binding classes and lists the binding mappers
 * of the modules it depends on. A layout resource id is first turned into a local index through
 * layoutIds. getDataBinder then checks the view's tag against the expected layout/<name>_0 string
 * and only then constructs the matching BindingImpl. It throws when the tag is null or does not
 * match. Ids that are not in the table return null. getDataBinders checks only the first view's
 * tag and returns null.
 */
package eltatro.T2S.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AboutLicenseBindingImpl;
import app.core.DataBinderMapper;
import app.core.DataBindingComponent;
import app.core.FileSettingsExplorer10BindingImpl;
import app.core.FileSettingsExplorerBindingImpl;
import app.core.LoggerSettingsBindingImpl;
import app.core.NotificationCompatSettingsBindingImpl;
import app.core.SettingsUiCompatBindingImpl;
import app.core.TextSearchBindingImpl;
import app.core.TtsEngineGetBindingImpl;
import app.core.TtsErrContainerBindingImpl;
import app.core.TtsErrMissmingEngineBindingImpl;
import app.core.TtsErrSolutionBindingImpl;
import app.core.TtsErrWidgetOptionBindingImpl;
import app.core.TtsSettingsTextSplitterBindingImpl;
import app.core.UiTextStyleBindingImpl;
import app.core.WebviewSettingsBindingImpl;
import app.core.WidgetToolBarBindingImpl;

/**
 * 数据绑定布局映射，并汇总依赖模块的映射。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local indices start at 1 because SparseIntArray.get returns 0 for a missing key. Index 0
     * therefore means the id is not one of this module's layouts, and the greater-than-zero checks
     * below rely on this.
     */
    private static final int LAYOUT_ABOUTLICENSE = 1;
    private static final int LAYOUT_FILESETTINGSEXPLORER = 2;
    private static final int LAYOUT_FILESETTINGSEXPLORER10 = 3;
    private static final int LAYOUT_LOGGERSETTINGS = 4;
    private static final int LAYOUT_NOTIFICATIONCOMPATSETTINGS = 5;
    private static final int LAYOUT_SETTINGSUICOMPAT = 6;
    private static final int LAYOUT_TEXTSEARCH = 7;
    private static final int LAYOUT_TTSENGINEGET = 8;
    private static final int LAYOUT_TTSERRCONTAINER = 9;
    private static final int LAYOUT_TTSERRMISSMMINGENGINE = 10;
    private static final int LAYOUT_TTSERRSOLUTION = 11;
    private static final int LAYOUT_TTSERRWIDGETOPTION = 12;
    private static final int LAYOUT_TTSSETTINGSTEXTSPLITTER = 13;
    private static final int LAYOUT_UITEXTSTYLE = 14;
    private static final int LAYOUT_WEBVIEWSETTINGS = 15;
    private static final int LAYOUT_WIDGETTOOLBAR = 16;
    /**
     * Maps R.layout ids to the local indices. The capacity of 16 matches the sixteen entries put
     * in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(16);
    static {
        // Each layout must have exactly one entry here and one matching case in getDataBinder. An
        // id added here without a case returns null from getDataBinder.
        layoutIds.put(R.layout.about_license, LAYOUT_ABOUTLICENSE);
        layoutIds.put(R.layout.file_settings_explorer, LAYOUT_FILESETTINGSEXPLORER);
        layoutIds.put(R.layout.file_settings_explorer_10, LAYOUT_FILESETTINGSEXPLORER10);
        layoutIds.put(R.layout.logger_settings, LAYOUT_LOGGERSETTINGS);
        layoutIds.put(R.layout.notification_compat_settings, LAYOUT_NOTIFICATIONCOMPATSETTINGS);
        layoutIds.put(R.layout.settings_ui_compat, LAYOUT_SETTINGSUICOMPAT);
        layoutIds.put(R.layout.text_search, LAYOUT_TEXTSEARCH);
        layoutIds.put(R.layout.tts_engine_get, LAYOUT_TTSENGINEGET);
        layoutIds.put(R.layout.tts_err_container, LAYOUT_TTSERRCONTAINER);
        layoutIds.put(R.layout.tts_err_missming_engine, LAYOUT_TTSERRMISSMMINGENGINE);
        layoutIds.put(R.layout.tts_err_solution, LAYOUT_TTSERRSOLUTION);
        layoutIds.put(R.layout.tts_err_widget_option, LAYOUT_TTSERRWIDGETOPTION);
        layoutIds.put(R.layout.tts_settings_text_splitter, LAYOUT_TTSSETTINGSTEXTSPLITTER);
        layoutIds.put(R.layout.ui_text_style, LAYOUT_UITEXTSTYLE);
        layoutIds.put(R.layout.webview_settings, LAYOUT_WEBVIEWSETTINGS);
        layoutIds.put(R.layout.widget_tool_bar, LAYOUT_WIDGETTOOLBAR);
    }

    /**
     * Returns new mapper instances on every call, in a fixed order.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        result.add(new eltatro.filepicker.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.text_search gives 7, which selects the text_search case. An
        // unknown id gives 0, skips the whole block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag throws RuntimeException before any case is tried, even for a known
            // layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag string. Any other tag throws
            // IllegalArgumentException with the layout name and the tag received.
            switch(localizedLayoutId) {
                // Index 1: the view must carry the tag layout/about_license_0 to get an
                // AboutLicenseBindingImpl.
                case  LAYOUT_ABOUTLICENSE: {
                    if ("layout/about_license_0".equals(tag)) {
                        return new AboutLicenseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for about_license is invalid. Received: " + tag);
                }
                // file_settings_explorer and file_settings_explorer_10 are separate layouts, each
                // with its own tag and binding class.
                case  LAYOUT_FILESETTINGSEXPLORER: {
                    if ("layout/file_settings_explorer_0".equals(tag)) {
                        return new FileSettingsExplorerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for file_settings_explorer is invalid. Received: " + tag);
                }
                case  LAYOUT_FILESETTINGSEXPLORER10: {
                    if ("layout/file_settings_explorer_10_0".equals(tag)) {
                        return new FileSettingsExplorer10BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for file_settings_explorer_10 is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGGERSETTINGS: {
                    if ("layout/logger_settings_0".equals(tag)) {
                        return new LoggerSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for logger_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_NOTIFICATIONCOMPATSETTINGS: {
                    if ("layout/notification_compat_settings_0".equals(tag)) {
                        return new NotificationCompatSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_compat_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSUICOMPAT: {
                    if ("layout/settings_ui_compat_0".equals(tag)) {
                        return new SettingsUiCompatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_ui_compat is invalid. Received: " + tag);
                }
                case  LAYOUT_TEXTSEARCH: {
                    if ("layout/text_search_0".equals(tag)) {
                        return new TextSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_search is invalid. Received: " + tag);
                }
                case  LAYOUT_TTSENGINEGET: {
                    if ("layout/tts_engine_get_0".equals(tag)) {
                        return new TtsEngineGetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_engine_get is invalid. Received: " + tag);
                }
                case  LAYOUT_TTSERRCONTAINER: {
                    if ("layout/tts_err_container_0".equals(tag)) {
                        return new TtsErrContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_err_container is invalid. Received: " + tag);
                }
                // The tag string must match the resource name exactly as it is spelled, or the
                // case throws.
                case  LAYOUT_TTSERRMISSMMINGENGINE: {
                    if ("layout/tts_err_missming_engine_0".equals(tag)) {
                        return new TtsErrMissmingEngineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_err_missming_engine is invalid. Received: " + tag);
                }
                case  LAYOUT_TTSERRSOLUTION: {
                    if ("layout/tts_err_solution_0".equals(tag)) {
                        return new TtsErrSolutionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_err_solution is invalid. Received: " + tag);
                }
                case  LAYOUT_TTSERRWIDGETOPTION: {
                    if ("layout/tts_err_widget_option_0".equals(tag)) {
                        return new TtsErrWidgetOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_err_widget_option is invalid. Received: " + tag);
                }
                case  LAYOUT_TTSSETTINGSTEXTSPLITTER: {
                    if ("layout/tts_settings_text_splitter_0".equals(tag)) {
                        return new TtsSettingsTextSplitterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tts_settings_text_splitter is invalid. Received: " + tag);
                }
                case  LAYOUT_UITEXTSTYLE: {
                    if ("layout/ui_text_style_0".equals(tag)) {
                        return new UiTextStyleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ui_text_style is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEWSETTINGS: {
                    if ("layout/webview_settings_0".equals(tag)) {
                        return new WebviewSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_settings is invalid. Received: " + tag);
                }
                // The last index, 16; every case above either returns a binding or throws.
                case  LAYOUT_WIDGETTOOLBAR: {
                    if ("layout/widget_tool_bar_0".equals(tag)) {
                        return new WidgetToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_tool_bar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds.
        return null;
    }

    /**
     * Returns null in every case. The only effect is that a null tag on the first view throws when
     * the layout belongs to this module.
     */
    @Override
    public ViewDataBinding getDataBinders(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns before views[0] is read, which avoids an index error.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only when the layout belongs to this
            // module.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
