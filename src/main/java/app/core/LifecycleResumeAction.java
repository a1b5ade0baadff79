/*
 * Callback that EditTextBinder2 schedules on its owner's next lifecycle event. Invoking it takes
 * the binder's selection helper back out of the info bar model.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LifecycleResumeAction extends Lambda implements Function0 {
    public final InfoBarModel $infoBarModel;
    public final EditTextBinder2 this$0;

    public LifecycleResumeAction(InfoBarModel infoBarModel, EditTextBinder2 editTextBinder2) {
        super(0);
        this.$infoBarModel = infoBarModel;
        this.this$0 = editTextBinder2;
    }

    @Override
    public final Object invoke() {
        this.$infoBarModel.removeItem(this.this$0.selectionHelper);
        return Unit.INSTANCE;
    }
}
