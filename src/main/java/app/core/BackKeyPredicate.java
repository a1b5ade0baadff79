/*
 * Handles key events in Selection mode only: a back key whose classify result is 1 is consumed by
 * navigating back and returning true. Every other event returns false, so it passes on.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.KeyEvent;

public final class BackKeyPredicate extends Lambda implements Function1 {
    public final Connection modeProvider;
    public final Navigator navigator;

    public BackKeyPredicate(Connection modeProvider, Navigator navigator) {
        super(1);
        this.modeProvider = modeProvider;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((KeyEventWrapper) obj).event;
        if (this.modeProvider.getMode() == EditMode.Selection && event.getKeyCode() == KeyEvent.KEYCODE_BACK && KeyEventUtils.classify(event) == 1) {
            this.navigator.navigateBack(null);
            return true;
        }
        return false;
    }
}
