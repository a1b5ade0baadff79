/*
 * Reacts to touch-mode changes on an AndroidComposeView. It stores the new input mode in view.G0,
 * then calls CommonUtils.visitTree on view.H.a.
 */
package app.core;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    @Override
    public final void onTouchModeChanged(boolean isInTouchMode) {
        AndroidComposeView view = this.view;
        LazyPredicateItem inputModeHolder = view.G0;
        // Touch mode maps to input mode 1, and anything else maps to 2.
        int inputMode = isInTouchMode ? 1 : 2;
        inputModeHolder.lazyItem.setValue(new InputSource(inputMode));
        CommonUtils.visitTree(view.H.a);
    }

    public TouchModeListener(AndroidComposeView view) {
        this.view = view;
    }
}
