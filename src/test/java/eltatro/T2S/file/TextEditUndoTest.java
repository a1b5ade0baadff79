/*
 * Checks the editor's undo and redo stacks by posting events to LiveData as the edit page does:
 * QueueDrainer watches the undo event and RedoObserver the redo event, both acting on the same
 * editor. observeForever delivers without a lifecycle owner, and setValue on the main thread
 * delivers at once, so each assert already sees the change. Each test registers its observers
 * before setting the starting text.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ConsumableValue;
import app.core.QueueDrainer;
import app.core.RedoObserver;
import app.core.Resource;
import eltatro.T2S.file.text.edit.EditText;
import kotlin.Unit;

/**
 * Editing a text file: the editor's typing is undone and redone through the undo and redo events
 * of the edit page.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditUndoTest {
    /**
     * The app's own editor class, not android.widget.EditText; its undoStack and redoStack are
     * read directly by the asserts.
     */
    final EditText editText = new EditText(RuntimeEnvironment.getApplication());
    final MutableLiveData<Resource<Unit>> undoEvent = new MutableLiveData<>();
    final MutableLiveData<Resource<Unit>> redoEvent = new MutableLiveData<>();

    void undo() {
        undoEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
    }

    void redo() {
        redoEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
    }

    @Test
    public void typingIsUndoneAndRedone() {
        undoEvent.observeForever(new QueueDrainer(undoEvent, editText));
        redoEvent.observeForever(new RedoObserver(redoEvent, editText));
        // Starts from empty stacks, so every step counted below comes from the typing alone.
        editText.setTextAndClearUndoRedoStack("Hello");
        assertTrue(editText.undoStack.isEmpty());

        // Typed one key at a time: a space after a word starts a new undo step.
        for (char c : " world again".toCharArray()) {
            // One character at a time, " world again" makes two undo steps, " world" and " again",
            // as the two undos that follow show.
            editText.getText().append(c);
        }
        assertEquals("Hello world again", editText.getText().toString());

        undo();
        assertEquals("Hello world", editText.getText().toString());
        undo();
        assertEquals("Hello", editText.getText().toString());
        assertTrue(editText.undoStack.isEmpty());
        // With nothing left to undo, a further undo leaves the text alone.
        undo();
        assertEquals("Hello", editText.getText().toString());

        redo();
        assertEquals("Hello world", editText.getText().toString());
        redo();
        assertEquals("Hello world again", editText.getText().toString());
        assertTrue(editText.redoStack.isEmpty());
    }

    @Test
    public void newTypingDropsTheRedoSteps() {
        undoEvent.observeForever(new QueueDrainer(undoEvent, editText));
        editText.setTextAndClearUndoRedoStack("abc");
        // Appending " def" in one call is a single step: one undo leaves "abc" and puts a step on
        // the redo stack, which typing "!" then clears, giving "abc!".
        editText.getText().append(" def");
        undo();
        assertFalse(editText.redoStack.isEmpty());
        editText.getText().append("!");
        assertTrue(editText.redoStack.isEmpty());
        assertEquals("abc!", editText.getText().toString());
    }
}
