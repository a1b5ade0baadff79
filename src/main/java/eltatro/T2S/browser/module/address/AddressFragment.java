/*
 * Shows the address text field and binds it to a FragmentViewModel. That model's urlText is the
 * activity view model's urlInput, so edits land directly in the activity's shared state.
 * AddressFragmentVmFactory creates the view model, which requires the host to be AddressActivity.
 * When the view is created, the field takes focus, the soft keyboard is requested, and a
 * FocusRequest for the field is posted 600 ms later.
 */
package eltatro.T2S.browser.module.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.core.BaseFragment;
import app.core.BrowserAddressFragmentBinding;
import app.core.BrowserAddressFragmentBindingImpl;
import app.core.FocusHandler;
import app.core.FocusRequest;
import app.core.MainHandler;
import app.core.ViewModelBase;
import eltatro.T2S.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AddressFragment extends BaseFragment {
    public AddressFragment() {
        super(R.layout.browser_address_fragment);
        Class<FragmentViewModel> module = FragmentViewModel.class;
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new AddressFragmentVmFactory(AddressFragment.this);
            }
        }
        final class StoreProducer extends Lambda implements Function0 {
            StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressFragment.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressFragment.this.getDefaultViewModelCreationExtras();
            }
        }
        // Scoped to this fragment's own store. The factory producer is consulted only on first
        // access through getValue.
        vmDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(module), new StoreProducer(), new FactoryProducer(), new ExtrasProducer());
    }
    public final ViewModelLazy vmDelegate;

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState) {
        // Binds to the view that was already inflated rather than inflating a new layout.
        BrowserAddressFragmentBinding binding = new BrowserAddressFragmentBindingImpl(null, view);
        // A lifecycle owner is needed for LiveData expressions in the layout to update.
        binding.setLifecycleOwner(lifecycleOwner);
        FragmentViewModel vmVal = (FragmentViewModel) vmDelegate.getValue();
        binding.setViewModel(vmVal);

        View urlField = binding.urlEditText;
        urlField.requestFocus();
        Context context = urlField.getContext();
        Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = (InputMethodManager)service;

        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(urlField, 1);
        // Posts on the main handler with the view's lifecycle owner and the field, 600 ms after
        // the direct request above.
        MainHandler.postDelayed(new FocusRequest(
                0, lifecycleOwner, urlField), 600L);
    }


    /**
     * urlText is the same LiveData instance as the activity's urlInput, not a copy. hasFocus
     * starts with no value.
     */
    public static final class FragmentViewModel extends ViewModelBase {
        public final MutableLiveData<CharSequence> urlText;
        public final MutableLiveData<Boolean> hasFocus;
        public final FocusHandler focusHandler;
        public final AddressActivity.ActivityViewModel activityVm;
        public FragmentViewModel(AddressActivity.ActivityViewModel activityVm) {
            this.activityVm = activityVm;
            this.urlText = activityVm.urlInput;
            this.hasFocus = new MutableLiveData<>();
            this.focusHandler = new FocusHandler(this);
        }
    }
}
