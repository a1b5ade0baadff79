/*
 * Closes the host activity once per one-shot finish event; the event's value is never read.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FinishObserver extends CallbackBase<Resource<?>> {

    public final Fragment fragment;

    public FinishObserver(Object stateProvider, Object stateProvider1, Fragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<?> resource) {
        if (!resource.isConsumed()) {
            resource.markConsumed();
            // The fragment must be attached. getActivity returns null otherwise, and finish would
            // then throw.
            this.fragment.getActivity().finish();
        }
    }
}
