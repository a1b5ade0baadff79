/*
 * Reacts to selection events delivered in a Resource. Each event is handled once: its range is
 * mapped to a valid text range, the editor's selection and highlight are updated, the affected
 * span is redrawn and optionally revealed, and then the view model's selectionEvents is signalled.
 */
package app.core;

import eltatro.T2S.file.simple.SimpleTextViewVM;

public final class TextSelectionHandler extends CallbackBase {

    public final TextLayoutSource editor;
    public final TextViewScreen host;

    public TextSelectionHandler(ObservableState state, ObservableState observable, TextLayoutSource layoutSource, TextViewScreen screen) {
        super(observable);
        this.editor = layoutSource;
        this.host = screen;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Calling peek and then consume means a Resource delivered again is skipped, so each event
        // is applied only once.
        if (!resource.isConsumed()) {
            Object obj2 = resource.peek();
            resource.consume();
            SimpleTextViewVM.SelectionEvent selectionEvent = (SimpleTextViewVM.SelectionEvent) obj2;
            int i2 = selectionEvent.range.start;
            if (i2 >= this.editor.text.length()) {
                IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(i2 + " >= " + this.editor.text.length());
            }
            TextLayoutSource drawDelegate = this.editor;
            IntRange range = selectionEvent.range;
            int i3 = range.start;
            int i4 = range.end;
            boolean z = selectionEvent.selected;
            IntRange validRange = drawDelegate.findRange(i3, i4);
            // A range that findRange rejects changes nothing in the editor, but the signal at the
            // end is still emitted.
            if (validRange != null) {
                drawDelegate.selection = validRange;
                IntRange mergedRange = drawDelegate.highlight;
                IntRange newRange2 = drawDelegate.expandRange(validRange);
                drawDelegate.highlight = newRange2;
                if (mergedRange == null) {
                    int start = newRange2.start;
                    drawDelegate.invalidate(start, newRange2.end - start);
                } else {
                    int i5;
                    int i6;
                    int oldStart = mergedRange.start;
                    int newEnd = newRange2.end;
                    // Disjoint old and new highlights are redrawn separately: old 0..5 and new
                    // 10..12 invalidate (10, 2) and then (0, 5). Overlapping highlights are
                    // redrawn as one span, so old 10..20 and new 15..30 invalidate (10, 20).
                    if (oldStart > newEnd || mergedRange.end < newRange2.start) {
                        int newStart = newRange2.start;
                        drawDelegate.invalidate(newStart, newEnd - newStart);
                        i5 = mergedRange.start;
                        i6 = mergedRange.end;
                    } else {
                        i5 = Math.min(newRange2.start, oldStart);
                        i6 = Math.max(newRange2.end, mergedRange.end);
                    }
                    drawDelegate.invalidate(i5, i6 - i5);
                }
                // Only events marked selected scroll the new highlight into view.
                if (z) {
                    drawDelegate.reveal(newRange2, validRange, 3, true);
                }
            }
            PlatformUtils.emitWrapped(this.host.getViewModel().selectionEvents, UnitValue.INSTANCE);
        }
    }
}
