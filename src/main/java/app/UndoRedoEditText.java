/*
 * Edit text with undo and redo history: a TextWatcher attached in each constructor records every
 * edit as a TextChange and files it on the undo or redo stack. Consecutive typing is merged into
 * one entry by a word and whitespace test, so one undo step can remove a run of characters.
 * applyChange writes a change's inverse into the text, and the isUndoing, isRedoing and
 * isSettingText flags read by the watcher decide where the resulting change is filed. Listeners
 * hear whether each stack is non-empty, and the stacks ride along in the saved instance state.
 */
package app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.customview.view.AbsSavedState;

import java.util.ArrayList;

import app.core.BoundedList;
import app.core.CharSequenceSearch;
import eltatro.android.widget.textview.MarkableEditText;

public class UndoRedoEditText extends MarkableEditText {
    public static final int DEFAULT_FLAGS;
    /**
     * Read by the watcher: while isUndoing, new changes go to redoStack; while isRedoing, they go
     * to undoStack without clearing the redo history.
     */
    public boolean isUndoing = false;
    public boolean isRedoing = false;
    /**
     * True only during setText, so the whole replacement is filed as its own undo entry instead of
     * being merged.
     */
    public boolean isSettingText = false;
    public ArrayList<UndoRedoListener> listeners;
    /**
     * Whether the last edit that reached the merge test inserted a letter or digit.
     */
    public boolean wasWordCharacter;
    public BoundedList<TextChange> undoStack = new BoundedList<>();
    public BoundedList<TextChange> redoStack = new BoundedList<>();
    public final TextWatcher changeWatcher = new TextWatcher() {
        // Text that the pending edit replaces, captured before the edit; null for a pure
        // insertion.
        public CharSequence previousText;

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence content, int start, int count, int after) {
            // Captures content[start, start + count), the characters about to be replaced, because
            // onTextChanged only sees the new text.
            this.previousText = count != 0 ? content.subSequence(start, count + start) : null;
        }

        @Override
        public final void onTextChanged(CharSequence content, int start, int before, int count) {
            BoundedList<TextChange> target;
            UndoRedoEditText editText = UndoRedoEditText.this;
            CharSequence deleted = this.previousText;
            editText.getClass();
            // Constructor order is (index, delCount, addCount, delChars): before becomes the
            // deleted count and count the added count.
            TextChange change = new TextChange(start, before, count, deleted);
            if (editText.isUndoing) {
                target = editText.redoStack;
            } else if (!editText.isRedoing) {
                // A fresh user edit makes the redo history stale, so it is dropped.
                if (!editText.redoStack.isEmpty()) {
                    editText.redoStack.clear();
                    editText.notifyStackChanged();
                }
                // The first entry is pushed as is, so the merge code below can rely on a top
                // element.
                if (editText.undoStack.isEmpty()) {
                    editText.undoStack.push(change);
                    editText.notifyStackChanged();
                    this.previousText = null;
                    return;
                } else if (editText.isSettingText) {
                    target = editText.undoStack;
                } else {
                    int end = start + count;
                    // True when the inserted range [start, start + count) holds a letter or digit.
                    boolean hasWordCharacter = CharSequenceSearch.indexOfMatch(content, start, end, (c, index, text) -> Character.isLetterOrDigit(c)) != -1;
                    // first position in the changed range whose character matches
                    int found = -1;
                    if (content.length() != 0) {
                        int min = Math.min(end, content.length());
                        // Scans the inserted range, clamped to the text length, for the first
                        // whitespace character.
                        for (int j = start; j < min; j++) {
                            if (Character.isWhitespace(content.charAt(j))) {
                                found = j;
                                break;
                            }
                        }
                    }
                    boolean hasWhitespace = found != -1;
                    // A new entry is forced when the previous edit inserted word characters and
                    // this one inserts none, for example the space typed after a word.
                    boolean merge = !editText.wasWordCharacter || hasWordCharacter;
                    if (merge && hasWhitespace) {
                        BoundedList<TextChange> stack = editText.undoStack;
                        TextChange last;
                        synchronized (stack) {
                            last = stack.get(stack.size() - 1);
                        }
                        // A mergeable edit containing whitespace still starts a new entry once the
                        // two added counts reach 4; for example a pasted "a b" (3 added) after an
                        // entry with 1 added gives 4.
                        if (change.addCount + last.addCount >= 4) {
                            merge = false;
                        }
                    }
                    // Updated whether or not this edit merges, so the next decision compares with
                    // it.
                    editText.wasWordCharacter = hasWordCharacter;
                    if (merge) {
                        BoundedList<TextChange> stack2 = editText.undoStack;
                        TextChange previous;
                        synchronized (stack2) {
                            previous = stack2.get(stack2.size() - 1);
                        }
                        int previousIndex = previous.index;
                        int changeIndex = change.index;
                        if (previousIndex != changeIndex) {
                            // Typing forward: the edit starts where the top entry's insertion
                            // ends; for example top {index 5, add 2} plus an insert of 1 at 7
                            // becomes {index 5, add 3}, deleted text appended.
                            if (changeIndex == previous.addCount + previousIndex) {
                                previous.mergeWith(change);
                                previous.delCount = change.delCount + previous.delCount;
                                previous.addCount = change.addCount + previous.addCount;
                            } else if (previousIndex == change.delCount + changeIndex) {
                                CharSequence deletedChars = previous.delChars;
                                if (deletedChars == null || change.delChars == null) {
                                    deletedChars = previous.delChars;
                                    if (deletedChars == null) {
                                        deletedChars = change.delChars;
                                    }
                                } else {
                                    StringBuilder sb = new StringBuilder(change.delChars);
                                    sb.append(previous.delChars);
                                    deletedChars = sb;
                                }
                                previous.delChars = deletedChars;
                                previous.addCount += change.addCount;
                                previous.delCount += change.delCount;
                                previous.index = change.index;
                            } else {
                                merge = false;
                            }
                        } else {
                            // Same position: the edit rewrites part of the top entry's insertion,
                            // and remaining is how much of it survives; add 3 then deleting 1 at
                            // that index leaves add 2. A negative remaining means older text was
                            // deleted too, which joins the entry's delete count and deleted
                            // characters.
                            int remaining = previous.addCount - change.delCount;
                            if (remaining < 0) {
                                previous.delCount -= remaining;
                            }
                            previous.addCount = change.addCount;
                            if (remaining > 0) {
                                previous.addCount += remaining;
                            }
                            if (remaining < 0) {
                                previous.mergeWith(change);
                            }
                        }
                        if (merge) {
                            // Merged into the top entry, so nothing is pushed.
                            this.previousText = null;
                            return;
                        } else {
                            target = editText.undoStack;
                        }
                    } else {
                        target = editText.undoStack;
                    }
                }
            } else {
                target = editText.undoStack;
            }
            // Undo reversals, redo replays, setText edits and edits that did not merge all land
            // here.
            target.push(change);
            this.previousText = null;
        }
    };

    static {
        DEFAULT_FLAGS = 0;
    }

    public interface UndoRedoListener {
        void onStackChanged(boolean canUndo, boolean canRedo);
    }

    public static final class TextChange implements Parcelable {
        public static final Parcelable.Creator<TextChange> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new TextChange(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new TextChange[size];
            }
        };
        /**
         * An edit at index that removed delCount characters (delChars, when captured) and inserted
         * addCount characters.
         */
        public int addCount;
        public int delCount;
        public CharSequence delChars;
        public int index;

        public TextChange(int index, int delCount, int addCount, CharSequence delChars) {
            this.index = index;
            this.delCount = delCount;
            this.addCount = addCount;
            this.delChars = delChars;
        }

        public TextChange(Parcel parcel) {
            // Reads in the exact order writeToParcel writes: index, delCount, addCount, then the
            // deleted text as a string.
            this.index = parcel.readInt();
            this.delCount = parcel.readInt();
            this.addCount = parcel.readInt();
            this.delChars = parcel.readString();
        }

        /**
         * Appends other's deleted text to this one's; when only one side has deleted text, that
         * side is kept.
         */
        public final void mergeWith(TextChange other) {
            CharSequence merged = this.delChars;
            if (merged != null && other.delChars != null) {
                StringBuilder sb = new StringBuilder(merged);
                sb.append(other.delChars);
                merged = sb;
            } else if (merged == null) {
                merged = other.delChars;
            }
            this.delChars = merged;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("index: ");
            sb.append(this.index);
            sb.append(" ;delCount: ");
            sb.append(this.delCount);
            sb.append(" ;addCount: ");
            sb.append(this.addCount);
            sb.append(" ;delChars: ");
            sb.append((Object) this.delChars);
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.index);
            parcel.writeInt(this.delCount);
            parcel.writeInt(this.addCount);
            CharSequence chars = this.delChars;
            // Spans on the deleted text are dropped; only the plain string travels, and null stays
            // null.
            parcel.writeString(chars != null ? chars.toString() : null);
        }
    }

    public static final class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new SavedState(parcel, null);
            }

            @Override
            public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
                return new SavedState(parcel, classLoader);
            }

            @Override
            public final Object[] newArray(int i) {
                return new SavedState[0];
            }
        };
        public BoundedList<TextChange> undoStack;
        public BoundedList<TextChange> redoStack;

        /**
         * A SavedState read from a parcel comes back with empty stacks, as writeToParcel stores
         * only the superclass state.
         */
        public SavedState(Parcel parcel, ClassLoader classLoader) {
            super(parcel, classLoader);
            this.undoStack = new BoundedList<>();
            this.redoStack = new BoundedList<>();
        }

        public SavedState(Parcelable superState, BoundedList undoStack, BoundedList redoStack) {
            super(superState);
            // Holds the view's own stack objects, not copies, so later edits to the view show up
            // here until it is restored.
            this.undoStack = undoStack;
            this.redoStack = redoStack;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(getSuperState(), flags);
        }
    }

    public UndoRedoEditText(Context context) {
        super(context);
        addTextChangedListener(this.changeWatcher);
    }

    public UndoRedoEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addTextChangedListener(this.changeWatcher);
    }

    public UndoRedoEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        addTextChangedListener(this.changeWatcher);
    }

    /**
     * Reverses a change: the addCount characters at index are replaced by the deleted text; for
     * example {index 5, del 2, "ab", add 3} replaces 5..8 with "ab" and puts the cursor at 7. The
     * watcher records that replacement as the exact inverse entry, which is how undo feeds redo
     * and back.
     */
    public final void applyChange(TextChange change) {
        Editable editableText = getEditableText();
        if (editableText == null) {
            return;
        }
        int start = change.index;
        editableText.replace(start, change.addCount + start, change.delChars != null ? change.delChars : "");
        int cursor = change.index + change.delCount;
        setSelection(cursor, cursor);
    }

    public final void notifyStackChanged() {
        ArrayList<UndoRedoListener> arrayList = this.listeners;
        if (arrayList != null) {
            for (UndoRedoListener listener : arrayList) {
                listener.onStackChanged(!this.undoStack.isEmpty(), !this.redoStack.isEmpty());
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Detached while the superclass restores the text, so the restore is not recorded as an
        // edit.
        removeTextChangedListener(this.changeWatcher);
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            addTextChangedListener(this.changeWatcher);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        addTextChangedListener(this.changeWatcher);
        // Stacks are replaced after the text is back, as the saved entries index into the restored
        // text.
        this.redoStack = savedState.redoStack;
        this.undoStack = savedState.undoStack;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // With no history, the plain superclass state is returned and no SavedState is created.
        if (this.undoStack.isEmpty() && this.redoStack.isEmpty()) {
            return onSaveInstanceState;
        }
        return new SavedState(onSaveInstanceState, this.undoStack, this.redoStack);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // The flag brackets the call so the watcher files the whole replacement as one unmerged
        // entry.
        this.isSettingText = true;
        super.setText(charSequence, bufferType);
        this.isSettingText = false;
    }

    public void setTextAndClearUndoRedoStack(CharSequence charSequence) {
        // The watcher is detached so the new text does not become the first undo entry; listeners
        // hear about the cleared stacks before and after.
        removeTextChangedListener(this.changeWatcher);
        this.undoStack.clear();
        this.redoStack.clear();
        notifyStackChanged();
        setText(charSequence);
        addTextChangedListener(this.changeWatcher);
        notifyStackChanged();
    }
}
