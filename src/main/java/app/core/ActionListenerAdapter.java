/*
 * Wraps a one-argument Kotlin function as a dialog provider and keeps it in the public action
 * field.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ActionListenerAdapter implements DialogFragmentBase.DialogProvider {
    public final Function1 action;

    public ActionListenerAdapter(Function1 function1) {
        this.action = function1;
    }
}
