/*
 * Holds one replaceable Compose drawing callback that takes a DrawScope; callers may swap the
 * public field at any time.
 */
package app.core;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackHolder3 {

    public Function1<? super DrawScope, Unit> callback;

    public CallbackHolder3(Function1<? super DrawScope, Unit> callback) {
        this.callback = callback;
    }
}
