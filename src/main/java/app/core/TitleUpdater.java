/*
 * Callback that writes each String it receives into the title state of titleHolder's view model
 * and returns Unit; the title state is looked up again on every call.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleUpdater extends Lambda implements Function1 {
    public final Owner2 titleHolder;

    public TitleUpdater(Owner2 titleHolder) {
        super(1);
        this.titleHolder = titleHolder;
    }

    @Override
    public final Object invoke(Object value) {
        String title = (String)value;
        this.titleHolder.viewModel.getTitle().setValue(title);
        return Unit.INSTANCE;
    }
}
