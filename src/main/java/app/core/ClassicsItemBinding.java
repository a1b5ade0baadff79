/*
 * Abstract data binding for one talk log row: a single TextView for the message, plus the bound
 * TalkRecord and the selected flag. ClassicsItemBindingImpl implements the setters.
 * ClassicsAdapter creates rows through inflate and reads the item back in its click handler
 * through getItem.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

public abstract class ClassicsItemBinding extends ViewDataBinding {
  public final TextView message;

  protected TalkRecord mItem;

  protected boolean mSelected;

  protected ClassicsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setItem(TalkRecord item);

  public TalkRecord getItem() {
    return mItem;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  public static ClassicsItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Made directly, without the app's merged mapper (DataBindingUtil), which cannot be built
    // before every module's mapper is.
    return new ClassicsItemBindingImpl(null, inflater.inflate(R.layout.type_speak_classics_item, root, attachToRoot));
  }
}
