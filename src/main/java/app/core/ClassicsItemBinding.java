package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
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
    return DataBindingUtil.inflate(inflater, R.layout.type_speak_classics_item, root, attachToRoot);
  }
}
