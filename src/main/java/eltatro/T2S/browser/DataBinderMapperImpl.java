package eltatro.T2S.browser;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import app.core.BrowserAddressFragmentBindingImpl;
import app.core.BrowserAddressSuggestItemBindingImpl;
import app.core.BrowserAddressSuggestSearchItemBindingImpl;
import app.core.BrowserClearDialogBindingImpl;
import app.core.BrowserControlButtonBindingImpl;
import app.core.BrowserEnableInSystemDialogBindingImpl;
import app.core.BrowserFragmentBindingImpl;
import app.core.BrowserReaderModeBindingImpl;
import app.core.BrowserTabItemBindingImpl;
import app.core.BrowserTabsBindingImpl;
import app.core.BrowserToolBarBindingImpl;
import app.core.DataBinderMapper;
import app.core.DataBindingComponent;

/**
 * Maps this module's layout resource ids to their binding classes and checks the root view tag
 * before building a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BROWSERADDRESSFRAGMENT = 1;

  private static final int LAYOUT_BROWSERADDRESSSUGGESTITEM = 2;

  private static final int LAYOUT_BROWSERADDRESSSUGGESTSEARCHITEM = 3;

  private static final int LAYOUT_BROWSERCLEARDIALOG = 4;

  private static final int LAYOUT_BROWSERCONTROLBUTTON = 5;

  private static final int LAYOUT_BROWSERENABLEINSYSTEMDIALOG = 6;

  private static final int LAYOUT_BROWSERFRAGMENT = 7;

  private static final int LAYOUT_BROWSERREADERMODE = 8;

  private static final int LAYOUT_BROWSERTABITEM = 9;

  private static final int LAYOUT_BROWSERTABS = 10;

  private static final int LAYOUT_BROWSERTOOLBAR = 11;

  /**
   * Keys are layout resource ids, values the local constants above; ids not in the table read back
   * as 0, which getDataBinder treats as "not ours".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_fragment, LAYOUT_BROWSERADDRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_suggest_item, LAYOUT_BROWSERADDRESSSUGGESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_suggest_search_item, LAYOUT_BROWSERADDRESSSUGGESTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_clear_dialog, LAYOUT_BROWSERCLEARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_control_button, LAYOUT_BROWSERCONTROLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_enable_in_system_dialog, LAYOUT_BROWSERENABLEINSYSTEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_fragment, LAYOUT_BROWSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_reader_mode, LAYOUT_BROWSERREADERMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_tab_item, LAYOUT_BROWSERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_tabs, LAYOUT_BROWSERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_tool_bar, LAYOUT_BROWSERTOOLBAR);
  }

  /**
   * Binders of dependent modules, consulted for layouts this mapper does not own.
   */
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

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout belongs to another module, and null is returned so the caller
    // can try the dependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view always carries its layout tag; a missing tag means the view was not
      // inflated from a bound layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_BROWSERADDRESSFRAGMENT: {
          // The tag must match this exact layout variant; any other tag throws instead of building
          // the wrong binding.
          if("layout/browser_address_fragment_0".equals(tag)) {
            return new BrowserAddressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_address_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERADDRESSSUGGESTITEM: {
          if("layout/browser_address_suggest_item_0".equals(tag)) {
            return new BrowserAddressSuggestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_address_suggest_item is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERADDRESSSUGGESTSEARCHITEM: {
          if("layout/browser_address_suggest_search_item_0".equals(tag)) {
            return new BrowserAddressSuggestSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_address_suggest_search_item is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERCLEARDIALOG: {
          if("layout/browser_clear_dialog_0".equals(tag)) {
            return new BrowserClearDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_clear_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERCONTROLBUTTON: {
          if("layout/browser_control_button_0".equals(tag)) {
            return new BrowserControlButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_control_button is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERENABLEINSYSTEMDIALOG: {
          if("layout/browser_enable_in_system_dialog_0".equals(tag)) {
            return new BrowserEnableInSystemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_enable_in_system_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERFRAGMENT: {
          if("layout/browser_fragment_0".equals(tag)) {
            return new BrowserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERREADERMODE: {
          if("layout/browser_reader_mode_0".equals(tag)) {
            return new BrowserReaderModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_reader_mode is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERTABITEM: {
          if("layout/browser_tab_item_0".equals(tag)) {
            return new BrowserTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_tab_item is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERTABS: {
          if("layout/browser_tabs_0".equals(tag)) {
            return new BrowserTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_tabs is invalid. Received: " + tag);
        }
        case LAYOUT_BROWSERTOOLBAR: {
          if("layout/browser_tool_bar_0".equals(tag)) {
            return new BrowserToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_tool_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout here is bound from several root views, so after the tag check this always returns
   * null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null rather than an index error on views[0].
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
