/*
 * An editor-action listener on the address field that forwards the field's text to the activity
 * view model's result event.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import eltatro.T2S.browser.module.address.AddressFragment;

/**
 * Sends the typed address to the address screen when the keyboard's go (or enter) key is pressed.
 */
public final class FocusHandler implements TextView.OnEditorActionListener {
    public final AddressFragment.FragmentViewModel viewModel;

    public FocusHandler(AddressFragment.FragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every editor action sends the text, whatever actionId is. Null text goes as the empty
        // string, and returning true marks the action handled.
        CharSequence text = viewModel.urlText.getValue();
        LiveEvents.emitWrapped(viewModel.activityVm.result, text == null ? "" : text.toString());
        return true;
    }
}
