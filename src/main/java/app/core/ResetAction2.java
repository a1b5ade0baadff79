/*
 * No-argument callback that first clears the loading flag held in the value holder and then asks
 * the page's view model to refresh. It returns the unit value because it implements Kotlin's
 * Function0.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction2 extends Lambda implements Function0 {
    public final ValueHolder<Boolean> $loading$delegate;
    public final BookmarkPage page;

    public ResetAction2(BookmarkPage bookmarkPage, ValueHolder<Boolean> valueHolder) {
        super(0);
        this.page = bookmarkPage;
        this.$loading$delegate = valueHolder;
    }
    @Override
    public Object invoke() {
        ValueHolder<Boolean> valueHolder = this.$loading$delegate;
        valueHolder.setValue(false);
        this.page.viewModel.refresh();
        return UnitValue.INSTANCE;
    }
}
