/*
 * A PropertySync that applies an ObservableInt colour to the activity window each time sync runs.
 */
package app.core;

import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ObservableInt;

/**
 * Paints the activity's status bar in the bound colour, with icons that stand out on it.
 */
public final class StatusBarColorBinder extends PropertySync {
    public final BaseActivity activity;

    public StatusBarColorBinder(ObservableInt colour, BaseActivity activity) {
        super(colour);
        this.activity = activity;
    }

    @Override
    public final void sync() {
        Window window = this.activity.getWindow();
        // The source is cast to ObservableInt; the constructor passes the colour as the source, so
        // the cast holds.
        int colour = ((ObservableInt) this.source).get();
        // The window paints the colour from setStatusBarColor only when it draws the system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colour);
        // The icon style is chosen from the same colour, after the colour is set.
        WindowStyler.applyFor(window, colour);
    }
}
