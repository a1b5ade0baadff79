package eltatro.T2S.browser.module.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.core.ActionKeyArray;
import app.core.ActionsResponse;
import app.core.Activity2;
import app.core.BaseFragment;
import app.core.BaseValueHolder;
import app.core.BinderMapper;
import app.core.FocusHandler;
import app.core.FocusRequest;
import app.core.FragmentAddressBinding;
import app.core.Func0;
import app.core.LambdaBase;
import app.core.MainHandler;
import app.core.PropertyRef;
import app.core.ReflectionHolder;
import app.core.UrlTextObserver;
import app.core.ViewModelHolder;
import eltatro.T2S.R;

public final class AddressFragment extends BaseFragment {
    public AddressFragment() {
        super(R.layout.browser_address_fragment);
        Class<FragmentViewModel> module = FragmentViewModel.class;
        final class FactoryProducer extends LambdaBase implements Func0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new AddressFragmentVmFactory(AddressFragment.this);
            }
        }
        vmDelegate = new ActionsResponse(module, new FactoryProducer());
    }
    public final ActionsResponse vmDelegate;

    /**
     * Single delegated property "vm" whose reference is passed to the delegate when resolving the
     * view model.
     */
    public static final ActionKeyArray<Object>[] delegatedProperties;
    static {
        ActionKeyArray[] properties = new ActionKeyArray[1];
        PropertyRef property = new PropertyRef(
                AddressFragment.class,
                "vm",
                "getVm()Lhesoft/T2S/browser/module/address/AddressFragment$VM;",
                0
        );
        ReflectionHolder.reflectionFactory.getClass();
        properties[0] = property;
        delegatedProperties = (ActionKeyArray<Object>[])properties;
    }

    @Override
    public final void onViewCreated(View view, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        int layoutVersion = FragmentAddressBinding.LAYOUT_VERSION;
        DataBinderMapperImpl mapper = BinderMapper.mapper;
        FragmentAddressBinding binding = (FragmentAddressBinding)
                ViewDataBinding.j(R.layout.browser_address_fragment, view, null);
        binding.S(lifecycleOwner);
        FragmentViewModel vmVal = (FragmentViewModel)
                vmDelegate.getViewModel(this, delegatedProperties[0]);
        binding.setViewModel(vmVal);

        View urlField = binding.urlEditText;
        // Focuses the field and opens the keyboard at once, then posts a second focus request 600
        // ms later in case the first one is lost while the view settles.
        urlField.requestFocus();
        Context context = urlField.getContext();
        Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = (InputMethodManager)service;

        imm.showSoftInput(urlField, 1);
        MainHandler.postDelayed(new FocusRequest(
                0, lifecycleOwner, urlField), 600L);
    }


    public static final class FragmentViewModel extends ViewModelHolder {
        public final BaseValueHolder<CharSequence> urlText;
        public final BaseValueHolder<Boolean> hasFocus;
        public final FocusHandler focusHandler;
        public final AddressActivity.ActivityViewModel activityVm;
        public FragmentViewModel(AddressActivity.ActivityViewModel activityVm) {
            this.activityVm = activityVm;
            // Shares the activity's holder, so edits here are what the activity returns and what
            // suggestions observe.
            this.urlText = activityVm.urlInput;
            this.hasFocus = new BaseValueHolder<>();
            this.urlText.g(this,
                    new UrlTextObserver(this));
            this.focusHandler = new FocusHandler(this);
        }
    }
}
