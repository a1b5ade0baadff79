/*
 * Each sync reads the current value of the bound ObservableInt and passes it, together with the
 * activity's window, to WindowStyler.applyFor.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * For a transparent status bar over the activity's own content: the icons follow the bound colour
 * drawn under the bar.
 */
public final class ExplicitColorBinder extends PropertySync {
    public final BaseActivity activity;

    public ExplicitColorBinder(ObservableInt colour, BaseActivity activity) {
        super(colour);
        this.activity = activity;
    }

    @Override
    public final void sync() {
        // The constructor passes an ObservableInt as the source, so this cast holds.
        WindowStyler.applyFor(this.activity.getWindow(), ((ObservableInt) this.source).get());
    }
}
