/*
 * Shows a full-screen dialog whose content comes from a view model. The view model takes a
 * one-shot event from the browser model. The fragment dismisses itself when that content is null,
 * and otherwise binds the content into a bare FrameLayout. The dialog window is stretched and
 * given a solid background.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;

public final class FullScreenDialogFragment extends BaseDialogFragment {
    public static final ActionKeyArray<Object>[] delegates;
    /**
     * Lazily obtains the VM through VMFactory. The property reference in delegates[0] is the key
     * passed to getViewModel on every lookup.
     */
    public final ActionsResponse viewModel = new ActionsResponse(VM.class, new Function0() {
        @Override
        public final Object invoke() {
            return new VMFactory(FullScreenDialogFragment.this);
        }
    });

    static {
        // Builds the single property reference that both onCreate and onViewCreatedWithBindings
        // use to fetch the VM.
        KPropertyReference1Impl kPropertyReference1Impl = new KPropertyReference1Impl(FullScreenDialogFragment.class, "vm", "getVm()Lhesoft/T2S/browser/module/FullScreenDialogFragment$VM;", 0);
        Reflection.factory.getClass();
        delegates = new ActionKeyArray[]{kPropertyReference1Impl};
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((VM) this.viewModel.getViewModel(this, delegates[0])).state.observe(this, new FunctionObserver(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                // A null state means there is no content to show, either because no event was
                // pending or because it was cleared. The dialog then dismisses itself.
                if (((DialogContent) obj) == null) {
                    FullScreenDialogFragment.this.dismissInternal(false, false);
                }
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Gives the binder an empty container to fill.
        return new FrameLayout(requireContext());
    }

    @Override
    public final void onViewCreatedWithBindings(View view, ViewOwner owner, Bundle bundle) {
        ViewGroup viewGroup = (ViewGroup) view;
        ((VM) this.viewModel.getViewModel(this, delegates[0])).state.observe(owner, new FunctionViewObserver(new DialogContentBinder(viewGroup, owner, this)));
        // The window is configured only after the bindings are registered. This relies on the
        // dialog already existing at this point.
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(-16777216));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(7942);
    }

    /**
     * Holds the dialog content taken from the browser model and owns it until the view model is
     * cleared.
     */
    public static final class VM extends ViewModelBase {
        public final BrowserControllerModel browserModel;
        public final MutableLiveValue<DialogContent> state;

        public VM(BrowserControllerModel browserControllerModel) {
            this.browserModel = browserControllerModel;
            MutableLiveValue<DialogContent> mutableLiveValue = new MutableLiveValue<>();
            this.state = mutableLiveValue;
            // Runs only once the browser model reports ready, so requestEvents is read after it
            // can hold an event.
            ViewModelKt.runWhenViewModelReady(browserControllerModel, this, new Function0() {
                @Override
                public final Object invoke() {
                    SingleEvent<DialogContent> value = VM.this.browserModel.requestEvents.getValue();
                    // consume takes the content out of the single event, so a repeated read does
                    // not show the same dialog twice. If no event is pending, the state becomes
                    // null and the fragment dismisses.
                    VM.this.state.update(value != null ? value.consume() : null);
                    VM.this.notifyStateChanged();
                    return Unit.INSTANCE;
                }
            });
            finishInit();
        }

        @Override
        public final void onCleared() {
            super.onCleared();
            // The VM owns the content, so it closes whatever content is still held when it is
            // cleared.
            DialogContent value = this.state.getValue();
            if (value != null) {
                value.close();
            }
        }
    }
}
