/*
 * Maps three browser address layouts to their generated binding classes for data binding. A layout
 * resource ID is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. The
 * root view's tag is then checked before a binding is built. getLayoutId performs the reverse
 * lookup from tag to resource ID, and unknown layouts yield null or 0.
 */
package eltatro.T2S.browser;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.BrowserAddressFragmentBindingImpl;
import app.core.BrowserAddressSuggestItemBindingImpl;
import app.core.BrowserAddressSuggestSearchItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BROWSERADDRESSFRAGMENT = 1;

  private static final int LAYOUT_BROWSERADDRESSSUGGESTITEM = 2;

  private static final int LAYOUT_BROWSERADDRESSSUGGESTSEARCHITEM = 3;

  /**
   * Holds pairs of resource ID and local constant; the constants start at 1 because a missing key
   * reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_fragment, LAYOUT_BROWSERADDRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_suggest_item, LAYOUT_BROWSERADDRESSSUGGESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_address_suggest_search_item, LAYOUT_BROWSERADDRESSSUGGESTSEARCHITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so the > 0 test separates this module's
    // layouts from all others, which fall through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_BROWSERADDRESSFRAGMENT: {
          // Each expected tag ends in _0. A view of a known layout whose tag has any other value
          // throws instead of falling back to null.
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
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-view form every path ends in null; a known layout only gets the missing-tag
    // check on its first view.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: for example "layout/browser_address_suggest_item_0" gives
    // R.layout.browser_address_suggest_item, while an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * As a nested holder class, its map is filled on first access from getLayoutId rather than when
   * the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/browser_address_fragment_0", R.layout.browser_address_fragment);
      sKeys.put("layout/browser_address_suggest_item_0", R.layout.browser_address_suggest_item);
      sKeys.put("layout/browser_address_suggest_search_item_0", R.layout.browser_address_suggest_search_item);
    }
  }
}
