/*
 * Keeps a menu item's visibility the inverse of an observed Boolean. Example: a value of true
 * hides the item, and false shows it.
 */
package eltatro.T2S.typespeak.classics;

import android.view.MenuItem;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class ClassicsLogFragment$VisibilityObserver extends CallbackBase<Boolean> {
    public final MenuItem menuItem;

    public ClassicsLogFragment$VisibilityObserver(final ValueHolder4 source, final ValueHolder4 observed, final MenuItem menuItem) {
        super(observed);
        this.menuItem = menuItem;
    }

    @Override
    public final void onChanged(final Boolean b) {

        this.menuItem.setVisible(!b);
    }
}
