/*
 * Abstract binding for the browser's address fragment. It exposes the url edit text and keeps the
 * view model in mViewModel, which the subclass sets in setViewModel and reads on every rebind.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.browser.module.address.AddressFragment;

public abstract class BrowserAddressFragmentBinding extends ViewDataBinding {
  public final EditText urlEditText;

  /**
   * Null until setViewModel is called; the subclass's text watcher also reads it on each edit.
   */
  protected AddressFragment.FragmentViewModel mViewModel;

  protected BrowserAddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText urlEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urlEditText = urlEditText;
  }

  public abstract void setViewModel(AddressFragment.FragmentViewModel viewModel);

  public AddressFragment.FragmentViewModel getViewModel() {
    return mViewModel;
  }
}
