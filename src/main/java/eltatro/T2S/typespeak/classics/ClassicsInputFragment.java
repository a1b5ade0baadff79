package eltatro.T2S.typespeak.classics;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.core.Activity2;
import app.core.BaseFragment;
import app.core.BaseFragment2;
import app.core.BindingUtil;
import app.core.ClassicsHostFragment;
import app.core.ClassicsInputBinding;
import app.core.ColorPalette2;
import app.core.HostActivity;
import app.core.InputFocusListener;

import eltatro.T2S.R;

/**
 * Input field of the classic mode, bound to the view model of the enclosing ClassicsHostFragment.
 */
public final class ClassicsInputFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public ClassicsInputFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.type_speak_classics_input;
    }

    @Override
    public final void onViewCreated(final View view, final Activity2 activity2, final Bundle bundle) {
        final int bindingVersion = ClassicsInputBinding.bindingVersion;
        final DataBinderMapperImpl mapper = BindingUtil.mapper;
        BaseFragment2 host = null;
        // Binds the already inflated view; the layout id must match getLayoutId.
        final ClassicsInputBinding binding = (ClassicsInputBinding) ViewDataBinding.j(R.layout.type_speak_classics_input, view, null);
        // Gives the binding its lifecycle owner so bound observables update the view.
        binding.S(activity2);
        // walk up the parent fragments to the hosting ClassicsHostFragment
        BaseFragment2 parent = this.parentFragment;
        if (parent != null) {
            do {
                if (parent instanceof ClassicsHostFragment) {
                    host = parent;
                    break;
                }
                parent = parent.parentFragment;
            } while (parent != null);
        }
        // If no ClassicsHostFragment encloses this fragment, host stays null and this line throws.
        binding.setViewModel((ClassicsViewModel) ((ClassicsHostFragment) host).viewModel.getValue());
        final HostActivity r = (HostActivity) this.getHostActivity();
        // The palette is read once here, so later theme changes do not reach this binding through
        // this call.
        binding.setPalette((ColorPalette2) r.getComponent().theme.palette.getValue());
        binding.input.setOnFocusChangeListener(new InputFocusListener());
    }
}
