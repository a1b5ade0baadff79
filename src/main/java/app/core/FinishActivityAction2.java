/*
 * Single-argument callback that ignores its argument, finishes the given ShareSpeakActivity and
 * returns the Unit instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.share2speak.ShareSpeakActivity;

public final  class FinishActivityAction2 extends Lambda implements Function1 {
    public final ShareSpeakActivity activity;
    public FinishActivityAction2(ShareSpeakActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.finish();
        return UnitValue.INSTANCE;
    }

}
