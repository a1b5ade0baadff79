/*
 * Fragment for the quick-move layout, bound to a view model that vmDelegate obtains lazily.
 * onViewCreated binds the existing view to the owner and the view model, and wires the submit and
 * reset buttons to actions holding the owner and this fragment. It also observes the view model's
 * dismissEvent so the sheet closes when that event fires.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public final class MovePositionFragment extends BaseFragment {
    /**
     * Property reference used as the key for reading vmDelegate. getVm passes its only element.
     */
    public static final ActionKeyArray<Object>[] VM_PROPERTIES = new ActionKeyArray[]{new PropertyRef(MovePositionFragment.class, "vm", "getVm()Lhesoft/T2S/file/text/edit/MovePositionVM;", 0)};
    public static final Companion COMPANION = new Companion();
    public final ActionsResponse vmDelegate;

    public static final class Companion {
    }

    public MovePositionFragment() {
        super(eltatro.T2S.R.layout.file_text_quick_move);
        // The delegate calls this factory on demand, so the view model is created on the first
        // getVm, not in the constructor.
        final class VmFactory extends BaseLambda implements DismissCallback {
            public VmFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new TextEditViewModelFactory(MovePositionFragment.this);
            }
        }

        this.vmDelegate = new ActionsResponse(SettingsState.class, new VmFactory());
    }

    public final SettingsState getVm() {
        return (SettingsState) this.vmDelegate.getValue(this, VM_PROPERTIES[0]);
    }

    @Override
    public final void onViewCreated(View view, Owner owner, Bundle bundle) {
        super.onViewCreated(view, owner, bundle);
        int layoutMarker = QuickMoveBinding.layoutMarker;
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        // Binds to the view that is already inflated rather than inflating a new one. The layout
        // id must match the one passed to super.
        QuickMoveBinding binding = (QuickMoveBinding) ViewDataBinding.j(eltatro.T2S.R.layout.file_text_quick_move, view, null);
        binding.bindOwner(owner);
        binding.bindVm(getVm());
        binding.submitButton.setOnClickListener(new PageNumberSubmitAction(owner, this));
        binding.resetButton.setOnClickListener(new ResetTrigger(owner, this));
        // Each dismissEvent emission is forwarded to a SheetDismissAction for this fragment.
        getVm().dismissEvent.g(owner, new ForwardingObserver(new SheetDismissAction(this)));
    }
}
