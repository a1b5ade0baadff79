/*
 * Function that casts its argument to BooleanCallback, refreshes the screen controller and returns
 * Unit. An argument of another type throws ClassCastException before the refresh happens.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ScreenCallback implements Function1 {

    public final ScreenController screen;

    public ScreenCallback(ScreenController fragment) {
        this.screen = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BooleanCallback value = (BooleanCallback) obj;
        screen.refresh();
        return UnitValue.INSTANCE;
    }
}
