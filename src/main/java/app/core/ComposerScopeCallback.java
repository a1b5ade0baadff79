/*
 * A no-argument Kotlin function object: each call asks the held view's parent to stop intercepting
 * the current touch gesture and returns Unit. The request travels on up through the ancestors, and
 * the object keeps no other state.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Called when a slider of the screen is pressed: the views around the screen's view (a scrolling
 * settings container) stop taking the touch, so the drag moves the slider and not the page.
 */
public final class ComposerScopeCallback extends Lambda<Unit> implements Function0<Unit> {
    public final View view;

    public ComposerScopeCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Unit invoke() {
        ViewParent parent = view.getParent();
        // A detached view has no parent, so the call then does nothing.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return Unit.INSTANCE;
    }
}
