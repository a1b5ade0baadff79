/*
 * One-argument function that ignores its argument, switches the share-to-speak activity's content
 * to the retrying layout, and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.share2speak.ShareSpeakActivity;

public final class RetryingLayoutAction extends Lambda implements Function1 {
    public final ShareSpeakActivity activity;

    public RetryingLayoutAction(ShareSpeakActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // setContentView replaces the whole content view, so the activity's previous views are
        // discarded.
        activity.setContentView(eltatro.T2S.R.layout.speak_service_retrying);
        return Unit.INSTANCE;
    }
}
