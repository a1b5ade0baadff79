/*
 * A single shared one-argument callback. It casts its argument to ModifierScope and returns Unit
 * without doing anything else, so a value of another type makes the cast throw.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModifierCallback extends Lambda implements Function1 {
    public static final ModifierCallback INSTANCE = new ModifierCallback();

    public ModifierCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModifierScope modifierScope = (ModifierScope) obj;
        return Unit.INSTANCE;
    }
}
