/*
 * Reacts to page-count updates for an EPUB view model. Once the count is positive it calls
 * drain(). If the book still has pending pages, it then emits a unit signal to the view model's
 * pendingActions.
 */
package app.core;

import eltatro.T2S.file.epub.EpubFileVM;

public final class EpubPageUpdater extends CallbackBase {
    public final EpubBook state;
    public final EpubFileVM viewModel;

    public EpubPageUpdater(EpubFileVM viewModel, EpubBook book, ValueHolder4 pageCount, ValueHolder4 boolean_) {
        super(boolean_);
        state = book;
        this.viewModel = viewModel;
    }

    @Override
    public final void onUpdate(Object value) {
        // Zero or negative counts are ignored entirely.
        if (((Number) value).intValue() > 0) {
            drain();
            if (!state.pendingPages.isEmpty()) {
                PlatformUtils.emitWrapped(viewModel.pendingActions, UnitValue.INSTANCE);
            }
        }
    }
}
