/*
 * The base binding for the type-and-speak layout. It has typed fields for the coordinator root and
 * the marked edit text, plus the TextSettings handler whose size and alpha the concrete class
 * writes to the field.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.textview.MarkableEditText;

public abstract class TypeSpeakBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final MarkableEditText textEdit;

  /** The text style of the field: its size and alpha. */
  protected TextSettings mHandler;

  protected TypeSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, MarkableEditText textEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.textEdit = textEdit;
  }

  public abstract void setHandler(TextSettings handler);

  /**
   * Binds without the app's merged mapper (DataBindingUtil), which cannot be built before every
   * module's mapper is: the layout's generated binding is made directly.
   */
  public static TypeSpeakBinding bind(View view) {
    // The view must be this layout's root, because the concrete constructor casts slot 0 to
    // CoordinatorLayout.
    return new TypeSpeakBindingImpl(null, view);
  }
}
