/*
 * Sets the menu's two checkable items from the current screen state. A BrowserFragmentState checks
 * the browser item, a TypeSpeakFragment.SavedState checks the type-speak item, and any other
 * state, including null, clears both.
 */
package app.core;

import android.view.View;
import android.widget.CheckedTextView;

import eltatro.T2S.R;

public final class NavMenuStateObserver extends CallbackBase {
    public final View $rootView;

    public NavMenuStateObserver(Object observableState, Object observableState2, View view) {
        super(observableState2);
        this.$rootView = view;
    }

    @Override
    public final void onChanged(Object state) {
        CheckedTextView checkedTextView = (CheckedTextView) this.$rootView.findViewById(R.id.nav_browser);
        CheckedTextView checkedTextView2 = (CheckedTextView) this.$rootView.findViewById(R.id.nav_type_speak);
        if (state instanceof BrowserFragment2.BrowserFragmentState) {
            checkedTextView.setChecked(true);
        } else {
            // On this branch the browser item is always cleared. The early return skips the final
            // uncheck of the type-speak item.
            boolean isTypeSpeak = state instanceof TypeSpeakFragment.SavedState;
            checkedTextView.setChecked(false);
            if (isTypeSpeak) {
                checkedTextView2.setChecked(true);
                return;
            }
        }
        checkedTextView2.setChecked(false);
    }
}
