/*
 * Walks up from the given view through its ViewGroup ancestors. It returns true as soon as one of
 * them asks to delay its children's pressed state, and false once a parent is null or is not a
 * ViewGroup.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ChildPressedDelayCheck extends Lambda implements Function0 {
    public final View $view;

    public ChildPressedDelayCheck(View $receiver) {
        super(0);
        this.$view = $receiver;
    }

    @Override
    public final Object invoke() {
        View current = $view;
        boolean shouldDelay = false;
        while (true) {
            ViewParent parent = current.getParent();

            if (parent == null || !(parent instanceof ViewGroup)) {
                break;
            }

            // current moves up before the check, so a continue resumes the walk from this
            // ancestor.
            current = (View)parent;
            if(!((ViewGroup)parent).shouldDelayChildPressedState()) {
                continue;
            }

        	shouldDelay = true;
            break;
        }

        return shouldDelay;
    }

}
