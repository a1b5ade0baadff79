/*
 * A one-argument function that applies one editing command, chosen by mode, to the EditorState it
 * receives and always returns Unit. MathUtils.toCode turns mode into a command code. Codes 0 to 25
 * move the caret or change the selection, set the sink model's changed flag or batch state, or
 * apply spans collected by a mapper to the sink. Codes 26 to 41 repeat earlier actions and then
 * call commitSelection; 42 to 46 handle word focus, newline and tab insertion, undo and redo. The
 * sink provides the model, lock flag, undo stack and listener; codes with no case do nothing.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Collections;
import java.util.List;

public final class EditorCommandHandler extends Lambda implements Function1 {
    /**
     * Raw mode value, converted by MathUtils.toCode on every invoke, not at construction.
     */
    public final int mode;
    public final EditorSink sink;
    /**
     * Cleared when a newline or tab insertion is refused because the sink is locked.
     */
    public final PendingFlag pending;

    public EditorCommandHandler(int mode, EditorSink sink, PendingFlag pending) {
        // Arity 1 matches the single EditorState argument taken by invoke.
        super(1);
        this.mode = mode;
        this.sink = sink;
        this.pending = pending;
    }

    @Override
    public final Object invoke(Object argument) {
        // Any argument that is not an EditorState fails this cast with ClassCastException.
        EditorState state = (EditorState) argument;
        int offset;
        List<EditCommand> list;
        TimelineIndex timeline;
        ViewportClamp viewport;
        UndoStack stack;
        // Stays null unless an undo or redo step actually moves an entry, so the value listener is
        // told only about real changes.
        Segment restored = null;
        switch (MathUtils.toCode(this.mode)) {
            case 0:
                // Clears the composition first; with non-empty content, a caret off a word
                // boundary jumps to the previous word start when an edit is pending, else to the
                // next word end, while a caret on a boundary deletes backward; empty content
                // changes nothing else.
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    if (!WordBoundary.isBoundary(state.caret)) {
                        offset = state.hasPendingEdit() ? WordBoundary.findPrevWordStart(state.caret) : WordBoundary.findNextWordEnd(state.caret);
                        state.setSelection(offset, offset);
                    } else {
                        state.deleteBackward();
                    }
                }
                break;
            case 1:
                // Mirror of case 0: the two jump directions swap and the boundary case deletes
                // forward.
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    if (!WordBoundary.isBoundary(state.caret)) {
                        offset = state.hasPendingEdit() ? WordBoundary.findNextWordEnd(state.caret) : WordBoundary.findPrevWordStart(state.caret);
                        state.setSelection(offset, offset);
                    } else {
                        state.deleteForward();
                    }
                }
                break;
            case 2:
                state.moveLeft();
                break;
            case 3:
                state.moveRight();
                break;
            case 4:
                state.moveUp();
                break;
            case 5:
                state.moveDown();
                break;
            case 6:
                state.moveToLineStart();
                break;
            case 7:
                state.moveToLineEnd();
                break;
            case 8:
                state.moveToDocStart();
                break;
            case 9:
                state.moveToDocEnd();
                break;
            case 10:
                // Timeline and viewport steps (10 to 13) need non-empty content and a non-null
                // index, with -1 stepping back and 1 forward; the result collapses the selection
                // to one offset, and unlike case 0 the composition is left alone.
                if (state.document.content.length() > 0) {
                    timeline = state.timeline;
                    if (timeline != null) {
                        offset = state.stepInTimeline(timeline, -1);
                        state.setSelection(offset, offset);
                    }
                }
                break;
            case 11:
                if (state.document.content.length() > 0) {
                    timeline = state.timeline;
                    if (timeline != null) {
                        offset = state.stepInTimeline(timeline, 1);
                        state.setSelection(offset, offset);
                    }
                }
                break;
            case 12:
                if (state.document.content.length() > 0) {
                    viewport = state.viewport;
                    if (viewport != null) {
                        offset = state.stepInViewport(viewport, -1);
                        state.setSelection(offset, offset);
                    }
                }
                break;
            case 13:
                if (state.document.content.length() > 0) {
                    viewport = state.viewport;
                    if (viewport != null) {
                        offset = state.stepInViewport(viewport, 1);
                        state.setSelection(offset, offset);
                    }
                }
                break;
            case 14:
                // Collapses the selection to offset 0 after clearing the composition; with empty
                // content only the composition is cleared.
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    state.setSelection(0, 0);
                }
                break;
            case 15:
                state.selectAll();
                break;
            case 16:
                // Cases 16 to 18 act on the sink's model rather than on the editor state.
                this.sink.model.setChanged(false);
                break;
            case 17:
                this.sink.model.beginBatch();
                break;
            case 18:
                this.sink.model.endBatch();
                break;
            case 19:
                // Cases 19 to 24 differ only in the mapper passed to collectSpans; a null list
                // means nothing is applied to the sink.
                list = state.collectSpans(SegmentMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 20:
                list = state.collectSpans(LineMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 21:
                list = state.collectSpans(WordMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 22:
                list = state.collectSpans(CaretMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 23:
                list = state.collectSpans(TimeRemainingMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 24:
                list = state.collectSpans(OffsetMapper.INSTANCE);
                if (list != null) {
                    this.sink.applySpans(list);
                }
                break;
            case 25:
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    // Selects the whole content, e.g. 12 characters gives the range (0, 12).
                    state.setSelection(0, state.document.content.length());
                }
                break;
            // The following commands repeat the ones above and then commit the selection.
            case 26:
                // Unlike cases 0 and 1, cases 26 and 27 delete with no boundary check and no
                // composition reset.
                state.deleteBackward();
                state.commitSelection();
                break;
            case 27:
                state.deleteForward();
                state.commitSelection();
                break;
            case 28:
                if (state.document.content.length() > 0) {
                    timeline = state.timeline;
                    if (timeline != null) {
                        offset = state.stepInTimeline(timeline, -1);
                        state.setSelection(offset, offset);
                    }
                }
                // commitSelection runs even when the step was skipped for empty content or a
                // missing timeline; the same holds for cases 29 to 32.
                state.commitSelection();
                break;
            case 29:
                if (state.document.content.length() > 0) {
                    timeline = state.timeline;
                    if (timeline != null) {
                        offset = state.stepInTimeline(timeline, 1);
                        state.setSelection(offset, offset);
                    }
                }
                state.commitSelection();
                break;
            case 30:
                if (state.document.content.length() > 0) {
                    viewport = state.viewport;
                    if (viewport != null) {
                        offset = state.stepInViewport(viewport, -1);
                        state.setSelection(offset, offset);
                    }
                }
                state.commitSelection();
                break;
            case 31:
                if (state.document.content.length() > 0) {
                    viewport = state.viewport;
                    if (viewport != null) {
                        offset = state.stepInViewport(viewport, 1);
                        state.setSelection(offset, offset);
                    }
                }
                state.commitSelection();
                break;
            case 32:
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    state.setSelection(0, 0);
                }
                state.commitSelection();
                break;
            case 33:
                state.selectAll();
                state.commitSelection();
                break;
            case 34:
                // Case 34 pairs with moveRight and 35 with moveLeft, the reverse of the order used
                // by cases 2 and 3.
                state.moveRight();
                state.commitSelection();
                break;
            case 35:
                state.moveLeft();
                state.commitSelection();
                break;
            case 36:
                state.moveUp();
                state.commitSelection();
                break;
            case 37:
                state.moveDown();
                state.commitSelection();
                break;
            case 38:
                state.moveToLineStart();
                state.commitSelection();
                break;
            case 39:
                state.moveToLineEnd();
                state.commitSelection();
                break;
            case 40:
                state.moveToDocStart();
                state.commitSelection();
                break;
            case 41:
                state.moveToDocEnd();
                state.commitSelection();
                break;
            case 42:
                state.composition.value = null;
                if (state.document.content.length() > 0) {
                    // Collapses the selection onto the word focus offset derived from the caret,
                    // after clearing the composition.
                    offset = WordBoundary.focusOffset(state.caret);
                    state.setSelection(offset, offset);
                }
                break;
            case 43:
                // A locked sink gets no insertion and the pending flag is cleared instead;
                // otherwise a single TextInsertion carrying a newline is applied as one span list.
                // Case 44 does the same with a tab.
                if (!this.sink.locked) {
                    this.sink.applySpans(Collections.singletonList(new TextInsertion(1, "\n")));
                } else {
                    this.pending.active = false;
                }
                break;
            case 44:
                if (!this.sink.locked) {
                    this.sink.applySpans(Collections.singletonList(new TextInsertion(1, "\t")));
                } else {
                    this.pending.active = false;
                }
                break;
            case 45:
                // Undo first pushes a snapshot built from anchor, document and caret. If the undo
                // head has an entry beneath it, the head's text length is taken off size and the
                // head's segment moves onto redo. The entry beneath then becomes the head and is
                // restored; e.g. a 5-character head with size 20 leaves size 15. A single entry
                // moves nothing.
                stack = this.sink.undoStack;
                if (stack != null) {
                    stack.push(Segment.of(state.anchor, state.document, state.caret, 4));
                }
                stack = this.sink.undoStack;
                if (stack != null) {
                    UndoStack.Entry top = stack.undo;
                    if (top != null) {
                        UndoStack.Entry previous = top.next;
                        if (previous != null) {
                            stack.undo = previous;
                            stack.size -= top.segment.text.content.length();
                            stack.redo = new UndoStack.Entry(stack.redo, top.segment);
                            restored = previous.segment;
                        }
                    }
                    if (restored != null) {
                        this.sink.valueListener.resume(restored);
                    }
                }
                break;
            case 46:
                stack = this.sink.undoStack;
                if (stack != null) {
                    // Redo pops the redo head, makes its segment the new undo head, adds its text
                    // length to size and restores it; an empty redo list does nothing and the
                    // listener is not called.
                    UndoStack.Entry redoEntry = stack.redo;
                    if (redoEntry != null) {
                        stack.redo = redoEntry.next;
                        Segment segment = redoEntry.segment;
                        stack.undo = new UndoStack.Entry(stack.undo, segment);
                        stack.size = segment.text.content.length() + stack.size;
                        restored = redoEntry.segment;
                    }
                    if (restored != null) {
                        this.sink.valueListener.resume(restored);
                    }
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
