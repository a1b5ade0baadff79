/*
 * Reacts to changes of the search view model's flag by refreshing the first row of the result
 * adapter, but only while the view model's lifecycle reports started.
 */
package app.core;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class SearchFlagObserver extends ValueObserver<Boolean> {
    public final TextSearchDialog dialog;

    public SearchFlagObserver(ObservableState state, ObservableState source, TextSearchDialog dialog) {
        super(source);
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean enabled = ((Boolean) obj).booleanValue();
        TextSearchDialog searchDialog = this.dialog;
        if (LifecycleExtensionsKt.isStarted(searchDialog.getViewModel().lifecycle)) {
            Object adapterObj = this.dialog.getViewModel().adapter;

            ((SearchResultAdapter) (adapterObj != null ? adapterObj : UnitValue.INSTANCE)).observable.notifyItemRangeChanged(0, 1, null);
        }
    }
}
