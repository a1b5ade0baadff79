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
    public boolean isUndoing = false;
    public boolean isRedoing = false;
    public boolean isSettingText = false;
    public ArrayList<UndoRedoListener> listeners;
    public boolean wasWordCharacter;
    public BoundedList<TextChange> undoStack = new BoundedList<>();
    public BoundedList<TextChange> redoStack = new BoundedList<>();
    public final TextWatcher changeWatcher = new TextWatcher() {
        public CharSequence previousText;

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            this.previousText = i2 != 0 ? charSequence.subSequence(i, i2 + i) : null;
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            BoundedList<TextChange> boundedList;
            UndoRedoEditText editText = UndoRedoEditText.this;
            CharSequence charSequence2 = this.previousText;
            editText.getClass();
            TextChange textChange = new TextChange(i, i2, i3, charSequence2);
            if (editText.isUndoing) {
                boundedList = editText.redoStack;
            } else if (!editText.isRedoing) {
                if (!editText.redoStack.isEmpty()) {
                    editText.redoStack.clear();
                    editText.notifyStackChanged();
                }
                if (editText.undoStack.isEmpty()) {
                    editText.undoStack.push(textChange);
                    editText.notifyStackChanged();
                    this.previousText = null;
                    return;
                } else if (editText.isSettingText) {
                    boundedList = editText.undoStack;
                } else {
                    int i4 = i + i3;
                    boolean z = CharSequenceSearch.indexOfMatch(charSequence, i, i4, (c, index, text) -> Character.isLetterOrDigit(c)) != -1;
                    // first position in the changed range whose character matches
                    int found = -1;
                    if (charSequence.length() != 0) {
                        int min = Math.min(i4, charSequence.length());
                        for (int j = i; j < min; j++) {
                            if (Character.isWhitespace(charSequence.charAt(j))) {
                                found = j;
                                break;
                            }
                        }
                    }
                    boolean z2 = found != -1;
                    boolean z3 = !editText.wasWordCharacter || z;
                    if (z3 && z2) {
                        BoundedList<TextChange> stack = editText.undoStack;
                        TextChange last;
                        synchronized (stack) {
                            last = stack.get(stack.size() - 1);
                        }
                        if (textChange.addCount + last.addCount >= 4) {
                            z3 = false;
                        }
                    }
                    editText.wasWordCharacter = z;
                    if (z3) {
                        BoundedList<TextChange> stack2 = editText.undoStack;
                        TextChange textChange2;
                        synchronized (stack2) {
                            textChange2 = stack2.get(stack2.size() - 1);
                        }
                        int i5 = textChange2.index;
                        int i6 = textChange.index;
                        if (i5 != i6) {
                            if (i6 == textChange2.addCount + i5) {
                                textChange2.mergeWith(textChange);
                                textChange2.delCount = textChange.delCount + textChange2.delCount;
                                textChange2.addCount = textChange.addCount + textChange2.addCount;
                            } else if (i5 == textChange.delCount + i6) {
                                CharSequence charSequence3 = textChange2.delChars;
                                if (charSequence3 == null || textChange.delChars == null) {
                                    charSequence3 = textChange2.delChars;
                                    if (charSequence3 == null) {
                                        charSequence3 = textChange.delChars;
                                    }
                                } else {
                                    StringBuilder sb = new StringBuilder(textChange.delChars);
                                    sb.append(textChange2.delChars);
                                    charSequence3 = sb;
                                }
                                textChange2.delChars = charSequence3;
                                textChange2.addCount += textChange.addCount;
                                textChange2.delCount += textChange.delCount;
                                textChange2.index = textChange.index;
                            } else {
                                z3 = false;
                            }
                        } else {
                            int i7 = textChange2.addCount - textChange.delCount;
                            if (i7 < 0) {
                                textChange2.delCount -= i7;
                            }
                            textChange2.addCount = textChange.addCount;
                            if (i7 > 0) {
                                textChange2.addCount += i7;
                            }
                            if (i7 < 0) {
                                textChange2.mergeWith(textChange);
                            }
                        }
                        if (z3) {
                            this.previousText = null;
                            return;
                        } else {
                            boundedList = editText.undoStack;
                        }
                    } else {
                        boundedList = editText.undoStack;
                    }
                }
            } else {
                boundedList = editText.undoStack;
            }
            boundedList.push(textChange);
            this.previousText = null;
        }
    };

    static {
        DEFAULT_FLAGS = 0;
    }

    public interface UndoRedoListener {
        void onStackChanged(boolean z, boolean z2);
    }

    public static final class TextChange implements Parcelable {
        public static final Parcelable.Creator<TextChange> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new TextChange(parcel);
            }

            @Override
            public final Object[] newArray(int i) {
                return new TextChange[i];
            }
        };
        public int addCount;
        public int delCount;
        public CharSequence delChars;
        public int index;

        public TextChange(int i, int i2, int i3, CharSequence charSequence) {
            this.index = i;
            this.delCount = i2;
            this.addCount = i3;
            this.delChars = charSequence;
        }

        public TextChange(Parcel parcel) {
            this.index = parcel.readInt();
            this.delCount = parcel.readInt();
            this.addCount = parcel.readInt();
            this.delChars = parcel.readString();
        }

        public final void mergeWith(TextChange textChange) {
            CharSequence charSequence = this.delChars;
            if (charSequence != null && textChange.delChars != null) {
                StringBuilder sb = new StringBuilder(charSequence);
                sb.append(textChange.delChars);
                charSequence = sb;
            } else if (charSequence == null) {
                charSequence = textChange.delChars;
            }
            this.delChars = charSequence;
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
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.index);
            parcel.writeInt(this.delCount);
            parcel.writeInt(this.addCount);
            CharSequence charSequence = this.delChars;
            parcel.writeString(charSequence != null ? charSequence.toString() : null);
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

        public SavedState(Parcel parcel, ClassLoader classLoader) {
            super(parcel, classLoader);
            this.undoStack = new BoundedList<>();
            this.redoStack = new BoundedList<>();
        }

        public SavedState(Parcelable parcelable, BoundedList boundedList, BoundedList boundedList2) {
            super(parcelable);
            this.undoStack = boundedList;
            this.redoStack = boundedList2;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(getSuperState(), i);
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

    public UndoRedoEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        addTextChangedListener(this.changeWatcher);
    }

    public final void applyChange(TextChange textChange) {
        Editable editableText = getEditableText();
        if (editableText == null) {
            return;
        }
        int i = textChange.index;
        editableText.replace(i, textChange.addCount + i, textChange.delChars != null ? textChange.delChars : "");
        int i2 = textChange.index + textChange.delCount;
        setSelection(i2, i2);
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
        removeTextChangedListener(this.changeWatcher);
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            addTextChangedListener(this.changeWatcher);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        addTextChangedListener(this.changeWatcher);
        this.redoStack = savedState.redoStack;
        this.undoStack = savedState.undoStack;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        if (this.undoStack.isEmpty() && this.redoStack.isEmpty()) {
            return onSaveInstanceState;
        }
        return new SavedState(onSaveInstanceState, this.undoStack, this.redoStack);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        this.isSettingText = true;
        super.setText(charSequence, bufferType);
        this.isSettingText = false;
    }

    public void setTextAndClearUndoRedoStack(CharSequence charSequence) {
        removeTextChangedListener(this.changeWatcher);
        this.undoStack.clear();
        this.redoStack.clear();
        notifyStackChanged();
        setText(charSequence);
        addTextChangedListener(this.changeWatcher);
        notifyStackChanged();
    }
}
