/*
 * Function adapter that passes a wrapped key event to KeyCommandProcessor's process logic and
 * returns whether it was handled. A key-down with a Unicode character becomes a text insertion.
 * Any other event of KeyEvents type 2 is looked up in the key mapping and run as a command on a
 * selection built from the current value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import android.view.KeyEvent;

import java.util.Collections;

public final class KeyEventProcessor extends FunctionReference implements Function1 {
    public KeyEventProcessor(KeyCommandProcessor processor) {
        super(1, processor, KeyCommandProcessor.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0);
    }

    @Override
    public final Object invoke(Object object) {
        KeyEvent keyEvent = ((KeyEventWrapper) object).event;
        KeyCommandProcessor processor = (KeyCommandProcessor) this.receiver;
        int action = keyEvent.getAction();
        boolean handled = false;
        InsertTextEdit edit;
        // Action 0 is ACTION_DOWN, so releasing a character key inserts nothing and falls through
        // to the command branch.
        if (action == 0 && keyEvent.getUnicodeChar() != 0) {
            String text = new StringBuilder().appendCodePoint(keyEvent.getUnicodeChar()).toString();
            edit = new InsertTextEdit(1, text);
        } else {
            edit = null;
        }
        if (edit != null) {
            // On a read-only processor a typed character is reported unhandled and is not tried as
            // a command.
            if (processor.editable) {
                processor.applyEdits(Collections.singletonList(edit));
                processor.selectionState.cachedValue = null;
                handled = true;
            }
        } else if (KeyEvents.type(keyEvent) == 2) {
            int command = processor.keyMapping.map(keyEvent);
            // Command 0 means no mapping. Commands that modify text are dropped when not editable,
            // while the others still run.
            if (command != 0 && (!KeyCommands.modifiesText(command) || processor.editable)) {
                BooleanRef consumed = new BooleanRef();
                consumed.element = true;
                ApplyCommandBlock block = new ApplyCommandBlock(command, processor, consumed);
                EditorValue value = processor.value;
                SelectionBase selection = new TextSelection(value, processor.offsetMapping, processor.layoutSource.currentLayout(), processor.selectionState);
                block.invoke(selection);
                // report a new value only when the command changed the selection or the text
                if (!TextRanges.equal(selection.selection, processor.value.selection) || !AnnotatedStrings.equal(selection.text, processor.value.text)) {
                    processor.onValueChange.invoke(EditorValue.copy(value, selection.text, selection.selection, 4));
                }
                ChangeTracker tracker = processor.changeTracker;
                if (tracker != null) {
                    tracker.changed = true;
                }
                // The command block may clear consumed, so a command can run yet report the key as
                // unhandled.
                handled = consumed.element;
            }
        }
        return handled;
    }
}
