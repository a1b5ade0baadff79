/*
 * Observer that forwards every changed value to its stored Function1 callback. The kind field
 * selects a switch branch. Every branch picks the same callback, so the value reaches the callback
 * unchanged whatever kind is.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import eltatro.T2S.textmenuspeak.TextMenuSpeakActivity;

public final class ResultDispatcher implements ValueObserver2 {

    public final int kind;
    public final Function1 callback;

    public ResultDispatcher(int i, Function1 aVar) {
        this.kind = i;
        this.callback = aVar;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 functionParameter;
        // Kinds 1 and 2 share a branch, and any value other than 0, 1 or 2 falls to the default
        // branch.
        switch (kind) {
            case 0:
                functionParameter = callback;
                int i = BrowserFragment2.DEFAULT_FLAG;
                break;
            case 1:
            case 2:
                functionParameter = callback;
                break;
            default:
                functionParameter = callback;
                int i2 = TextMenuSpeakActivity.NO_FLAG;
                break;
        }
        functionParameter.invoke(obj);
    }
}
