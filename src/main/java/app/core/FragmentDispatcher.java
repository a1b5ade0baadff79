/*
 * Callback that handles each fragment descriptor at most once: it marks the descriptor handled,
 * writes the descriptor id into the fragment's arguments bundle, then hands the fragment to the
 * stored handler.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;

public final class FragmentDispatcher extends CallbackBase {
    public final Function1 onFragment;

    public FragmentDispatcher(ObservableState owner, ObservableState state, FragmentHandler handler) {
        super(state);
        this.onFragment = handler;
    }

    @Override
    public final void dispatch(Object item) {
        FragmentDescriptor descriptor = (FragmentDescriptor) item;
        // The handled flag makes a repeated dispatch of the same descriptor do nothing.
        if (!descriptor.handled) {
            descriptor.handled = true;
            Function1 callback = onFragment;
            BaseFragment2 fragment = descriptor.getFragment();
            Bundle arguments = fragment.arguments;
            // A fragment without arguments gets a fresh bundle attached so the id always has
            // somewhere to go.
            if (arguments == null) {
                arguments = new Bundle();
                fragment.setArguments(arguments);
            }

            // Written before the callback so the handler already sees the id in the arguments.
            arguments.putInt("Frg_DESCRIPTOR_ID", descriptor.id);
            callback.invoke(fragment);
        }

    }
}
