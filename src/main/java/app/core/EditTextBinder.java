/*
 * Binds one EditText to a TextEditVM for the life of a LifecycleOwner. bindView subscribes to the
 * view model's events and installs an undo-stack listener, a text watcher and a gesture listener.
 * It also makes its binding the document's edit listener until the view ends. restoreText loads
 * the document's display text into the field and restores the saved cursor. GestureHandler turns
 * taps and long presses into view-model events for cursor moves, saving and entering edit mode.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.text.Editable;
import android.text.Layout;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.UndoRedoEditText;
import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.TextEditVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import kotlin.Unit;

/**
 * Wires an EditText and its scroll view to TextEditVM: the document's text, undo and redo, gestures,
 * keyboard visibility, the spoken range and cursor placement.
 */
public final class EditTextBinder {

    public final TextEditVM                     viewModel;
    public final FragmentActivity               context;
    public final LifecycleOwner                 lifecycleOwner;

    public EditTextBinder(TextEditVM viewModel, FragmentActivity context, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Replaces the field's contents with the current document's display text and drops the undo
     * and redo history that belonged to the old text.
     */
    public final void restoreText(EditText editText) {
        TextDocument textDoc = (TextDocument) viewModel.currentDocument.getValue();
        editText.setTextAndClearUndoRedoStack(textDoc.getDisplayText().toString());
        // The saved position is clamped to the new text: a saved position of 120 in an
        // 80-character text puts the cursor at 80.
        editText.setSelection(Math.min(textDoc.getRequest().position, editText.length()));
    }

    public final void bindView(EditText editText, NestedScrollView scrollView) {
        // The soft keyboard opens on focus only while the model is in editing mode.
        editText.setShowSoftInputOnFocusCompat(viewModel.isEditing.getValue());

        if (viewModel.isEditing.getValue()) {
            Editable currentText = editText.getText();
            // In editing mode an empty field takes focus at once, ready for typing.
            if (currentText == null || currentText.length() == 0)
                editText.requestFocus();
        }

        // The spoken range is marked and revealed; null hides the mark.
        SelectionChangeHandler selectionChangeHandler = new SelectionChangeHandler(editText);
        viewModel.selectionEvent.observe(lifecycleOwner, selectionChangeHandler::invoke);

        // Undo and redo requests go to observers that hold both their event and the field.
        viewModel.undoEvent.observe(lifecycleOwner, new QueueDrainer(viewModel.undoEvent, editText));
        viewModel.redoEvent.observe(lifecycleOwner, new RedoObserver(viewModel.redoEvent, editText));
        // Undo and redo are offered while their stacks hold steps.
        UndoRedoEditText.UndoRedoListener stackListener = (canUndo, canRedo) -> {
            viewModel.canUndo.setValue(canUndo);
            viewModel.canRedo.setValue(canRedo);
        };
        // The field's listener list may not exist yet, so it is created before the first listener
        // is added.
        if (editText.listeners == null)
            editText.listeners = new java.util.ArrayList<>();
        editText.listeners.add(stackListener);
        // The listener only hears later stack changes, so it is called once now to set the initial
        // undo and redo state.
        stackListener.onStackChanged(!editText.undoStack.isEmpty(), !editText.redoStack.isEmpty());

        // Seeds the copy state from the current text before the watcher starts tracking changes.
        viewModel.canCopy.setValue(editText.length() > 0);

        TextDocument textDoc = (TextDocument) viewModel.currentDocument.getValue();
        // Finishing editing through this binding closes the activity.
        EditTextBinding binding = new EditTextBinding(editText) {
            @Override
            public final void finishEditing() {
                context.finish();
            }
        };
        binding.addListener(textDoc.getBridge());
        // Copying (and clearing) is offered while there is text.
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.canCopy.setValue(s.length() > 0);
            }
        });
        // Only one binding may own the document; a previous one first saves its text and state
        // into the document.
        TextDocument.EditListener prevBinding = textDoc.getEditListener();
        if (prevBinding != null) {
            textDoc.setEditListener(null);
            textDoc.text = prevBinding.getText().toString();
            prevBinding.bindState(textDoc.getBridge());
        }
        textDoc.setEditListener(binding);
        // At the end of the view this binding releases the document, saving its text and state,
        // but only if it is still the current owner; a newer binding is left alone.
        lifecycleOwner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                TextDocument.EditListener current = textDoc.getEditListener();
                if (binding == current) {
                    textDoc.setEditListener(null);
                    textDoc.text = current.getText().toString();
                    current.bindState(textDoc.getBridge());
                }
            }
        });

        // Touches are fed to GestureHandler, which still leaves them to the field as well.
        editText.setOnTouchListener(new GestureHandler(editText, lifecycleOwner, viewModel));

        final View v = editText;
        // A null from take() means there is no pending request. Showing sets the keyboard flag,
        // focuses the view and asks for the keyboard. Hiding clears the flag and hides the
        // keyboard only while the input method is active.
        viewModel.editingEvent.observe(lifecycleOwner, event -> {
                Boolean shouldShowKeyboard = event.take();
                if (shouldShowKeyboard == null)
                    return;
                final InputMethodManager imm = (InputMethodManager)
                        v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (shouldShowKeyboard) {
                    editText.setShowSoftInputOnFocusCompat(true);
                    v.requestFocus();
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    editText.setShowSoftInputOnFocusCompat(false);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
        });

        viewModel.lastCursorPos.observe(lifecycleOwner, event -> {
                Integer content = event.take();
                if (content == null)
                    return;
                // The requested position is clamped to the text length: 50 in a 30-character text
                // becomes 30. It is then revealed and selected as a collapsed range.
                int pos = Math.min(content, editText.length());
                editText.selectAndReveal(pos, pos);
                editText.setSelection(pos);
        });
    }

    /**
     * Turns touches on the field into view-model actions: a single tap or long press moves the
     * cursor or saves, and a double tap starts editing.
     */
    public static final class GestureHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        public final LifecycleOwner lifecycleOwner;
        public final TextEditVM             viewModel;
        public final EditText               editText;
        public final GestureDetector        detector;
        public PointF                       lastTouch;
        public final Context context;

        /**
         * Maps the touch to a character offset: padding is removed from x and y, the line at y is
         * found, and the offset nearest x on that line is taken. Without a layout the offset is 0,
         * and it never exceeds the text length.
         */
        public final void selectAtPoint(MotionEvent e) {
            Editable text = editText.getText();
            if (text == null)
                return;
            editText.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            TextEditVM model = viewModel;
            EditText editText = this.editText;
            int x = (int) (e.getX() - editText.getPaddingLeft());
            int y = (int) (e.getY() - editText.getExtendedPaddingTop());
            Layout layout = editText.getLayout();
            final int pos = Math.min(layout != null ? layout.getOffsetForHorizontal(layout.getLineForVertical(y), x) : 0, text.length());
            model.cursorMoveEvent.setValue(new ConsumableValue<>(pos));
        }

        public GestureHandler(EditText editText, LifecycleOwner lifecycleOwner, TextEditVM viewModel) {
            this.editText = editText;
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
            context = editText.getContext();
            detector = new GestureDetector(editText.getContext(), this);
            lastTouch = new PointF();
        }

        /**
         * Checks run in order. Nothing happens before the lifecycle has started. An active editor
         * moves the cursor, and editing mode ignores the tap. Otherwise the tap is compared with
         * the previous one.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            boolean consume = true;

            if (LifecycleExtensionsKt.isNotStarted(lifecycleOwner.getLifecycle()))
                return consume;

            if (viewModel.isEditorActive()) {
                selectAtPoint(e);
                return consume;
            }
            if (viewModel.isEditing.getValue())
                return consume;

            // The threshold is 48 dp: at density 2.0 it is 96 pixels, so a tap 50 pixels from the
            // last one emits a save event and one 100 pixels away does not. The stored point
            // starts at (0, 0).
            PointF lastTouch = this.lastTouch;
            float x = e.getX();
            float y = e.getY();
            // a tap close to the previous tap position emits a save event
            if ((float) Math.sqrt((float) Math.pow(lastTouch.x - x, 2) + (float) Math.pow(lastTouch.y - y, 2)) < 48 * context.getResources().getDisplayMetrics().density)
                viewModel.saveEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));

            this.lastTouch.x = e.getX();
            this.lastTouch.y = e.getY();

            return consume;
        }

        /**
         * When neither the editor is active nor editing is on, a double tap switches editing on
         * and replays the tap on the field 160 ms later.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            boolean consume;
            if (viewModel.isEditorActive() || viewModel.isEditing.getValue()) {
                consume = false;
            } else {
                viewModel.isEditing.setValue(Boolean.TRUE);
                // A copy is kept because the framework may reuse the original event after
                // dispatch; the copy is recycled once it has been replayed.
                final MotionEvent tap = MotionEvent.obtain(e);
                editText.postDelayed(() -> {
                    // The replayed tap places the cursor where the user tapped.
                    editText.onTouchEvent(tap);
                    tap.recycle();
                }, 160);
                consume = true;
            }
            return consume;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            if (viewModel.isEditorActive()) {
                selectAtPoint(e);
            }
        }

        @Override
        public final boolean onTouch(View v, MotionEvent e) {
            detector.onTouchEvent(e);
            // Returning false leaves the event to the field, so its normal cursor, selection and
            // scrolling handling runs alongside the detector.
            return false;
        }

    }

}
