/*
 * Shows an integer mode in an anchored menu and on an optional label: the matching item becomes
 * the only checked one, and its title is copied to the view when that view is a TextView.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import eltatro.T2S.R;

/**
 * Shows the auto-speak mode on its button and checks it in the menu: 0 off, 1 word, 2 sentence.
 */
public final class AnchorObserver extends CallbackBase<Integer> {
    public final AnchorHolder anchor;
    public final View view;

    public AnchorObserver(ValueHolder4 source, ValueHolder4 observed, AnchorHolder anchor, View view) {
        super(observed);
        this.anchor = anchor;
        this.view = view;
    }

    @Override
    public final void onChanged(Integer mode) {
        // Any value other than 1 or 2, for example 5, falls back to the off item.
        int id = mode == 1 ? R.id.auto_speak_word : mode == 2 ? R.id.auto_speak_sentence : R.id.auto_speak_off;
        MenuItem item = this.anchor.menu.findItem(id);
        // If the menu lacks the item, neither the checks nor the label change.
        if (item == null) {
            return;
        }
        // Every item is unchecked first, so exactly one item ends up checked.
        for (int i = 0; i < this.anchor.menu.size(); i++) {
            this.anchor.menu.getItem(i).setChecked(false);
        }
        item.setCheckable(true).setChecked(true);
        if (this.view instanceof TextView) {
            ((TextView) this.view).setText(item.getTitle());
        }
    }
}
