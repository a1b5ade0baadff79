/*
 * Wraps a call to TextProcessEditScreen.Buttons as a two-argument function. The composer is passed
 * through, and the flags come from construction with their lowest bit set, not from the second
 * argument.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableInvoker extends Lambda implements BinaryFunction {

    public ComposableInvoker(TextProcessEditScreen textProcessEditScreen, int changed) {
        super(2);
        this.screen = textProcessEditScreen;
        this.changedFlags = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer uiComposer = (UiComposer) composer;
        ((java.lang.Number) changed).intValue();
        TextProcessEditScreen.Buttons(screen, uiComposer, this.changedFlags | 1);
        return UnitValue.INSTANCE;
    }

    public final TextProcessEditScreen screen;
    public final int changedFlags;
}
