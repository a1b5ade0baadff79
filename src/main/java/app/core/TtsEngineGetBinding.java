/*
 * Holds typed references to the four text views of the layout (title, message and two buttons), so
 * callers reach them without lookups by id. bind wraps an already inflated root view in the
 * concrete binding.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TtsEngineGetBinding extends ViewDataBinding {
  public final TextView messageView;

  public final TextView negativeButton;

  public final TextView positiveButton;

  public final TextView titleView;

  protected TtsEngineGetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView, TextView negativeButton, TextView positiveButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  /**
   * view must be this layout's root, because the concrete constructor finds the children by their
   * ids under it.
   */
  public static TtsEngineGetBinding bind(View view) {
    // Made directly, without the app's merged mapper (DataBindingUtil), which cannot be built
    // before every module's mapper is.
    return new TtsEngineGetBindingImpl(null, view);
  }
}
