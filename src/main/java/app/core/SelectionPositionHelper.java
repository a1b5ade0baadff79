/*
 * Breadcrumb item showing the editor's selection start. Removing it emits a range request that
 * starts at that position.
 */
package app.core;

public final class SelectionPositionHelper extends InfoBarModel.BreadcrumbItem {
    public final EditTextBinder2 this$0;

    public SelectionPositionHelper(EditTextBinder2 editTextBinder2) {
        super();
        this.this$0 = editTextBinder2;
    }

    @Override
    public final CharSequence getTitle() {
        SelectionRange pendingSelectionChange = this.this$0.viewModel.selection.getValue();
        // A pending selection from the view model takes priority over the EditText's own start.
        return String.valueOf(pendingSelectionChange != null ? pendingSelectionChange.start : this.this$0.editText.getSelectionStart());
    }

    @Override
    public final void onRemoved() {
        int length = this.this$0.editText.length();
        // getSelectionStart is -1 when there is no selection, so it is clamped; -1 with a length
        // of 10 emits (0, 10).
        int selectionStart = AppUtils3.coerceInInt(this.this$0.editText.getSelectionStart(), 0, length);
        ArrayUtils.emitWrapped(this.this$0.viewModel.rangeEvent, new TwoValuePair<>(selectionStart, length));
    }
}
