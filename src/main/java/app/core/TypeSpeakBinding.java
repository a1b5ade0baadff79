package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.android.widget.textview.MarkableEditText;

public abstract class TypeSpeakBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final MarkableEditText textEdit;

  protected TypeSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, MarkableEditText textEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.textEdit = textEdit;
  }

  public static TypeSpeakBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TypeSpeakBinding bind(View view, Object component) {
    return (TypeSpeakBinding) ViewDataBinding.bind(component, view, R.layout.type_speak);
  }
}
