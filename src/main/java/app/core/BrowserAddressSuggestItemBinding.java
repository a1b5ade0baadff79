/*
 * Abstract binding for one address suggestion row. It holds the icon, title and url views and the
 * suggestion they show; the subclass copies the suggestion's fields into them when it rebinds.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BrowserAddressSuggestItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public final TextView url;

  /**
   * Null until setSuggestion is called.
   */
  protected SuggestionItem mSuggestion;

  protected BrowserAddressSuggestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.url = url;
  }

  public abstract void setSuggestion(SuggestionItem suggestion);

  public SuggestionItem getSuggestion() {
    return mSuggestion;
  }
}
