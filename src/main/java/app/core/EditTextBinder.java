package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LiveData;

import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.TextEditVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.widget.NestedScrollView;

import java.util.ArrayList;

/**
 * Wires an EditText and its scroll view to TextEditVM: text watchers, undo and redo, clipboard
 * actions, gestures, keyboard visibility and cursor placement.
 */
public final class EditTextBinder implements ContextHolder {

    public final TextEditVM                     viewModel;
    public final FragmentHostActivity           context;
    public final LifecycleOwnerProvider         lifecycleOwner;
    public final BreadcrumbStack                helper;

    public EditTextBinder(TextEditVM viewModel, FragmentHostActivity context,
                          ScopeProvider scopeProvider, Activity2 lifecycleOwner,
                          BreadcrumbStack.BreadcrumbController helper) {
        this.viewModel = viewModel;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.helper = helper;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    /**
     * Replacing the text also clears undo history, so restored content cannot be undone back to
     * the previous document.
     */
    public final void restoreText(EditText editText) {
        TextDocument textDoc = (TextDocument) viewModel.currentDocument.getValue();
        editText.setTextAndClearUndoRedoStack(textDoc.getDisplayText().toString());
        editText.setSelection(textDoc.selection.start);
    }

    public final void bindView(EditText editText, NestedScrollView scrollView) {
        // The soft keyboard only appears on focus while in editing mode; the editingEvent observer
        // below toggles this later.
        editText.setShowSoftInputOnFocusCompat(viewModel.isEditing.getValue());

        editText.addTextChangedListener(new EditorTextWatcher(this));
        if (viewModel.isEditing.getValue()) {
            Editable currentText = editText.getText();
            // An empty editor in editing mode takes focus right away so the user can start typing.
            if (currentText == null || StringUtils.isEmpty(currentText))
                editText.requestFocus();
        }

        EditorChangeListener changeListener = new EditorChangeListener(this);
        if (editText.changeListeners == null)
            editText.changeListeners = new ArrayList<>();
        editText.changeListeners.add(changeListener);

        LiveData scrollEnabled = viewModel.scrollEnabled;
        ScrollEnabledSetter scrollEnabledSetter = new ScrollEnabledSetter(editText);
        scrollEnabled.g(lifecycleOwner, new LambdaObserver(0, scrollEnabledSetter));

        LiveData selectionEvent = viewModel.selectionEvent;
        SelectionChangeHandler selectionChangeHandler = new SelectionChangeHandler(editText);
        selectionEvent.g(lifecycleOwner, new FunctionObserver(selectionChangeHandler));

        EditorLayoutListener layoutListener = new EditorLayoutListener(this);
        if (editText.scrollListeners == null)
            editText.scrollListeners = new ArrayList<>();
        editText.scrollListeners.add(layoutListener);

        ObservableValue undoEvent = viewModel.undoEvent;
        undoEvent.g(lifecycleOwner, new QueueDrainer(undoEvent, undoEvent, editText));
        ObservableValue redoEvent = viewModel.redoEvent;
        redoEvent.g(lifecycleOwner, new RedoObserver(redoEvent, redoEvent, editText));

        // Seeds the copy state from the current text before CopyStateWatcher starts tracking
        // changes.
        viewModel.canCopy.q(editText.length() > 0);

        editText.addTextChangedListener(new CopyStateWatcher(this));
        ObservableValue copyEvent = viewModel.copyEvent;
        copyEvent.g(lifecycleOwner, new ClearTextObserver(copyEvent, copyEvent, editText));

        ObservableValue cut = viewModel.actionHandler.cut;
        cut.g(lifecycleOwner, new CutActionObserver(cut, cut, editText));
        ObservableValue paste = viewModel.actionHandler.paste;
        paste.g(lifecycleOwner, new PasteActionObserver(paste, paste, editText));
        ObservableValue selectAll = viewModel.actionHandler.selectAll;
        selectAll.g(lifecycleOwner, new ListSelectionObserver(selectAll, selectAll, editText));
        ObservableValue delete = viewModel.actionHandler.delete;
        delete.g(lifecycleOwner, new DeleteActionObserver(delete, delete, editText));

        new EditTextBinder2(viewModel, editText, lifecycleOwner, helper);

        TextDocument textDoc = (TextDocument) viewModel.currentDocument.getValue();
        EditTextBinding binding = new EditTextBinding(editText) {
            @Override
            public final void finishEditing() {
                ArrayList activities = AppContext.getActivities();
                ArrayList<Object> trackedActivities = new ArrayList<>();
                for (Object activity : activities) {
                    if (activity instanceof TrackedActivity) {
                        trackedActivities.add(activity);
                    }
                }
                // the last tracked activity is left open
                if (trackedActivities.size() == 1)
                    new Exception("WTF ???!!!");
                else
                    context.finish();
            }
        };
        // Only one binding may own the document; a previous one first saves its text and state
        // into the document and is then finished.
        TextDocument.EditListener prevBinding = textDoc.editListener;
        if (prevBinding != null) {
            textDoc.editListener = null;
            textDoc.text = prevBinding.getText().toString();
            prevBinding.bindState(textDoc.bridge);
            prevBinding.finishEditing();
        }
        // A document that is already closed gets no live binding and the editor finishes
        // immediately.
        if (textDoc.isClosed) {
            binding.finishEditing();
        } else {
            binding.addListener(textDoc.bridge);
            textDoc.editListener = binding;
        }
        // On the next lifecycle event this binding releases the document, saving its text and
        // state, but only if it is still the current owner; a newer binding is left alone.
        LifecycleExtensionsKt.runOnNextEvent(lifecycleOwner.getLifecycle(), () -> {
            TextDocument.EditListener current = textDoc.editListener;
            if (binding == current && current != null) {
                textDoc.editListener = null;
                textDoc.text = current.getText().toString();
                current.bindState(textDoc.bridge);
            }
            return UnitValue.INSTANCE;
        });

        scrollView.setScrollEndListener(new CursorScroller(editText));

        editText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(this, editText));
        editText.setCustomInsertionActionModeCallback(new SpeakActionCallback(this, editText));
        editText.setOnTouchListener(new GestureHandler(editText, lifecycleOwner, viewModel));

        final View v = editText;
        ObservableValue editingEvent = viewModel.editingEvent;
        // Each one-shot event is marked handled before acting, so a redelivered event does not
        // show or hide the keyboard twice.
        editingEvent.g(lifecycleOwner, new CallbackBase(editingEvent) {
            @Override
            public final void onNext(Object o) {
                OneShotEvent event = (OneShotEvent) o;
                if (event.isHandled())
                    return;
                Object shouldShowKeyboard = event.peekContent();
                event.markHandled();
                if ((Boolean) shouldShowKeyboard) {
                    editText.setShowSoftInputOnFocusCompat(true);
                    v.requestFocus();
                    final InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    editText.setShowSoftInputOnFocusCompat(false);
                    final InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding is only attempted while the input method is active for a view.
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        ObservableValue cursor = viewModel.cursor;
        cursor.g(lifecycleOwner, new CallbackBase(cursor) {
            @Override
            public final void onNext(Object o) {
                OneShotEvent event = (OneShotEvent) o;
                if (event.isHandled())
                    return;
                Object content = event.peekContent();
                event.markHandled();
                int pos = ((Number) content).intValue();
                // The cursor event is collapsed to a single position and revealed on screen before
                // the selection is set.
                editText.selectAndReveal(pos, pos);
                editText.setSelection(pos);
            }
        });

        EditorScrollRunnable scrollRunnable = new EditorScrollRunnable(this, editText, scrollView);
        MutableValue isEditing = viewModel.isEditing;
        // Switching editing mode and any layout change of the scroll view both re-run the scroll
        // correction.
        isEditing.g(lifecycleOwner, new CallbackBase(isEditing) {
            @Override
            public final void onNext(Object next) {
                scrollRunnable.run();
            }
        });
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scrollRunnable.run();
            }
        });
    }

    /**
     * Turns taps on the editor into view-model events: tap to place the cursor, a repeated nearby
     * tap to save, double tap to start editing.
     */
    public static final class GestureHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        public final LifecycleOwnerProvider lifecycleOwner;
        public final TextEditVM             viewModel;
        public final EditText               editText;
        public final GestureDetector        detector;
        public PointF                       lastTouch;
        public final Context context;

        public final void selectAtPoint(MotionEvent e) {
            Editable str = editText.getText();
            if (str == null)
                return;
            editText.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            TextEditVM model = viewModel;
            EditText editText = this.editText;
            // Converts touch coordinates into layout space by removing padding; without a layout
            // the offset falls back to 0.
            int x = (int) (e.getX() - editText.getPaddingLeft());
            int y = (int) (e.getY() - editText.getExtendedPaddingTop());
            Layout layout = editText.getLayout();
            final int pos = OffsetUtils.toOffset(
                    layout != null ? layout.getOffsetForHorizontal(layout.getLineForVertical(y), x) : 0, str);
            PlatformUtils.emitWrapped(model.offsetEvent, pos);
        }

        public GestureHandler(EditText editText, LifecycleOwnerProvider lifecycleOwner, TextEditVM viewModel) {
            this.editText = editText;
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
            context = editText.getContext();
            detector = new GestureDetector(editText.getContext(), this);
            lastTouch = new PointF();
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            boolean consume = true;

            // Taps are consumed but ignored while the lifecycle has not started.
            if (LifecycleExtensionsKt.isNotStarted(lifecycleOwner.getLifecycle()))
                return consume;

            if (viewModel.isEditorActive()) {
                selectAtPoint(e);
                return consume;
            }
            if (viewModel.isEditing.getValue())
                return consume;

            PointF lastTouch = this.lastTouch;
            float x = e.getX();
            float y = e.getY();
            // a tap close to the previous tap position emits a save event
            if ((float) Math.sqrt((float) Math.pow(lastTouch.x - x, 2) + (float) Math.pow(lastTouch.y - y, 2)) < PlatformUtils.dpToPixels(context, 48))
                PlatformUtils.emitWrapped(viewModel.saveEvent, UnitValue.INSTANCE);

            this.lastTouch.x = e.getX();
            this.lastTouch.y = e.getY();

            return consume;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            boolean consume;
            if (viewModel.isEditorActive() || viewModel.isEditing.getValue()) {
                consume = false;
            } else {
                // Editing is switched on first and the tap is replayed 160 ms later, giving the
                // editor time to react to the new mode.
                viewModel.isEditing.q(Boolean.TRUE);
                editText.postDelayed(new DoubleTapRunnable(this, e), 160);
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
            // Gestures are only observed; returning false leaves normal touch handling to the
            // EditText.
            detector.onTouchEvent(e);
            return false;
        }

    }

    /**
     * Called when scrolling ends: moves a collapsed cursor that has left the visible
     * area onto the nearest visible line.
     */
    public final class CursorScroller extends CursorScrollerBase {

        public CursorScroller(EditText editText) {
            super(editText);
        }

        @Override
        public final void scrollToCursor() {
            // Only a collapsed cursor in non-empty text while editing is moved.
            if (viewModel.isEditorActive() || !viewModel.isEditing.getValue() || TextUtils.isEmpty(editText.getText())) {
                return;
            }
            int selectionStart = editText.getSelectionStart();
            if (selectionStart != editText.getSelectionEnd())
                return;
            if (selectionStart < 0)
                selectionStart = 0;
            Layout _layout = editText.getLayout();
            if (_layout == null) {
                return;
            }
            android.widget.EditText editText = this.editText;
            Layout lineLayout = editText.getLayout();
            LineBounds bounds;
            if (lineLayout == null) {
                bounds = null;
            } else {
                View parent = (View) editText.getParent();
                int lineForOffset = lineLayout.getLineForOffset(selectionStart);
                int lineTop = lineLayout.getLineTop(lineForOffset);
                int lineBottom = lineLayout.getLineTop(lineForOffset + 1);
                int parentHeight = parent.getHeight();
                // part of the parent hidden below its own container
                int hiddenBottom = parent.getBottom() - ((View) parent.getParent()).getHeight();
                if (hiddenBottom < 0)
                    hiddenBottom = 0;
                int padding = editText instanceof SelectionPaddingProvider
                        ? ((SelectionPaddingProvider) editText).getSelectionPaddingBottom() + hiddenBottom
                        : hiddenBottom;
                // Visible top of the text in layout coordinates: parent scroll minus the editor's
                // top and top padding.
                int scroll = parent.getScrollY() - editText.getTop() - editText.getPaddingTop();
                bounds = new LineBounds(lineTop, lineBottom, parentHeight, padding, scroll);
            }
            if (bounds == null) {
                return;
            }
            float selectionX = 0;
            int height = bounds.bottom - bounds.top;
            // When the cursor line is taller than the visible area, corrections alternate between
            // on and off so the scroll and the cursor do not keep chasing each other.
            if (bounds.height - bounds.padding < height) {
                if (toggled) {
                    toggled = false;
                    return;
                }
                toggled = true;
            } else {
                toggled = false;
            }
            byte alignment;
            // -1 means the line is above the visible area and 1 means below it; a line already
            // visible leaves the cursor where it is.
            if (bounds.top < bounds.scroll) alignment = -1;
            else if (bounds.bottom > bounds.scroll + bounds.height - bounds.padding) alignment = 1;
            else alignment = 0;
            int line;
            Layout layout = _layout;
            switch (alignment) {
                case -1:
                    // Above: the cursor moves to the start of the first fully visible line. Below:
                    // it moves to the end of the last one.
                    line = layout.getLineForVertical(bounds.scroll + height);
                    selectionX = 0;
                    break;
                case 1:
                    line = layout.getLineForVertical(bounds.scroll + bounds.height - bounds.padding - height);
                    selectionX = editText.getWidth();
                    break;
                default:
                    return;
            }
            editText.setSelection(layout.getOffsetForHorizontal(line, selectionX));
        }
    }
}
