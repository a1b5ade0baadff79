/*
 * Forwards paragraph changes from a PaginationController to the view model, publishing each
 * chapter, start and end as a new ReadPosition whose boolean argument is true.
 */
package eltatro.T2S.file.epub;

import app.core.PaginationController;

public final class RangeListener implements PaginationController.PageChangeListener {
    public final EpubFileVM vm;

    public RangeListener(EpubFileVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onParagraphChanged(int chapter, int start, int end) {
        this.vm.getReadPosition().setValue(new EpubFileVM.ReadPosition(chapter, start, end, true));
    }
}
