/*
 * Singleton two-argument lambda that ignores its SaveScope argument and returns the holder's
 * current value as a SheetState; if either cast fails, it throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultSelector extends Lambda implements Function2 {

    public static final ResultSelector INSTANCE = new ResultSelector();

    public ResultSelector() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveScope scope = (SaveScope) obj;
        return (SheetState) ((SheetStateHolder) obj2).getCurrentValue();
    }
}
