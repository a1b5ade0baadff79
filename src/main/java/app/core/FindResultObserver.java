/*
 * Turns each unhandled find result into a MovePositionFragment dialog shown in the text editor's
 * child fragment manager, with the match position and length passed as arguments.
 */
package app.core;

import android.os.Bundle;

public final class FindResultObserver extends CallbackBase {
    public final TextEditFragment fragment;

    public FindResultObserver(ObservableState liveData, ObservableState source, TextEditFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource event = (Resource) o;
        // Events already marked handled are ignored, so a value redelivered to a new observer does
        // not open the dialog a second time.
        if (!event.isHandled()) {
            Object content = event.getContent();
            event.setHandled();
            ValuePair pair = (ValuePair) content;
            // The pair holds the start offset and then the length, both read as Numbers; (12, 5)
            // gives POSITION 12 and LENGTH 5.
            int position = ((Number) pair.first).intValue();
            int length = ((Number) pair.second).intValue();
            MovePositionFragment movePositionFragment = new MovePositionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putInt("LENGTH", length);
            movePositionFragment.setArguments(bundle);
            movePositionFragment.show(this.fragment.getChildFragmentManager());
        }
    }
}
