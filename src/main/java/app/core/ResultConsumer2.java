/*
 * Forwards each accepted value, unchanged, to the wrapped Function1. The kind field only decides
 * which branch runs, and both branches invoke target with the same value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import eltatro.T2S.share2speak.ShareSpeakActivity;

public final  class ResultConsumer2 implements ValueObserver2 {
    public final int kind;
    public final Function1 target;

    public ResultConsumer2(int i, Function1 function1) {
        this.kind = i;
        this.target = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1;
        // static reads only; the values are not used
        if (this.kind != 0) {
            function1 = this.target;
            int flag = ShareSpeakActivity.activityFlag;
        } else {
            function1 = this.target;
            int flag = SpeakSheet.sheetFlag;
        }
        function1.invoke(obj);
    }

}
