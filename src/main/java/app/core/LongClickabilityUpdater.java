/*
 * Keeps a view's long-click ability the inverse of an observable flag: while the flag is true, the
 * view is not long-clickable.
 */
package app.core;

import android.view.View;

public final class LongClickabilityUpdater extends PropertyCallback {
    public final View view;

    public LongClickabilityUpdater(ObservableFlag flag, View view) {
        super(1, flag);
        this.view = view;
    }

    @Override // app.core.PropertyCallback
    public final void onChanged() {
        boolean z = !((ObservableFlag) this.source).value;
        this.view.setLongClickable(z);
    }
}
