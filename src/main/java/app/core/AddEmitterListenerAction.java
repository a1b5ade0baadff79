/*
 * Zero-argument callback that, each time it is invoked, asks the held PageLoader for its next page
 * and registers a new EmitterListener built around the stored channel on that page.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddEmitterListenerAction extends Lambda implements Function0 {

    public final PageLoader holder;
    public final Channel<PaginationController.ParagraphInfo> emitter;

    public AddEmitterListenerAction(
            PageLoader holder,
            Channel<PaginationController.ParagraphInfo> emitter
    ) {
        super(0);
        this.holder = holder;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke() {

        // The next page is looked up at invoke time, not at construction, and each call adds a
        // fresh listener.
        var nextPage = this.holder.getNextPage();
        EmitterListener l = new EmitterListener(this.emitter);
        nextPage.addListener(l);
        return UnitValue.INSTANCE;
    }
}
