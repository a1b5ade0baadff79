/*
 * Abstract data binding for the talk page's input row. It exposes the text field and the send
 * button and holds the ClassicsViewModel they act on. ClassicsInputBindingImpl implements
 * setViewModel and schedules the rebind, while getViewModel only returns the stored value.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

public abstract class ClassicsInputBinding extends ViewDataBinding {
  public static final int bindingVersion = 1;

  public final EditText input;

  public final ImageView send;

  /**
   * Written by setViewModel and read by the implementation's text watcher and click handler
   * whenever they fire.
   */
  protected ClassicsViewModel mViewModel;

  protected ClassicsInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, ImageView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.send = send;
  }

  public abstract void setViewModel(ClassicsViewModel viewModel);

  public ClassicsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds without the app's merged mapper (DataBindingUtil), which cannot be built before every
   * module's mapper is: the layout's generated binding is made directly.
   */
  public static ClassicsInputBinding bind(View view) {
    return new ClassicsInputBindingImpl(null, view);
  }
}
