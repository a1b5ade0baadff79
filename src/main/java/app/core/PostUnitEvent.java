/*
 * Zero-argument callback that posts the unit value to the view model's unit events through the
 * content it was built with.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostUnitEvent extends Lambda implements Function0 {
    public final ConfirmChangeContent content;

    public PostUnitEvent(ConfirmChangeContent settingsContent) {
        super(0);
        this.content = settingsContent;
    }

    @Override
    public final Object invoke() {
        EventLiveData<Resource<UnitValue>> events = this.content.viewModel.unitEvents;
        UnitValue unit = UnitValue.INSTANCE;
        // The unit that was posted is also returned as the lambda's result.
        ArrayUtils.emitWrapped(events, unit);
        return unit;
    }
}
