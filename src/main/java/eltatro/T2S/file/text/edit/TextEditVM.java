/*
 * View model for the text editor screen. The constructor sets its own lifecycle to CREATED and
 * moves it to STARTED once the model's document first becomes available. Several
 * ObserverLateInitWhen observers wait for that same document: one sets the initial edit mode, one
 * binds selectionActive to the session's enabledState, and one forwards text updates.
 * EditorListener is registered with EngineRegistry on create and removed on destroy. While this
 * document speaks it turns editing and scrolling off, and on end or pause it restores them and
 * reports the cursor position. Mode changes and cursor moves are handled by EditingStateObserver
 * and CursorObserver.
 */
package eltatro.T2S.file.text.edit;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import eltatro.T2S.file.text.TextFileModel;
import eltatro.android.livedata.ObserverLateInitWhen;

import app.core.ConsumableValue;
import android.speech.tts.Voice;

import app.core.EngineRegistry;
import app.core.MediaFormat2;
import app.core.PlaybackDevice;
import app.core.PlayerListener;
import app.core.SpeechJob;
import app.core.MutableLiveValue;
import app.core.ObservableState;
import app.core.Resource;
import app.core.TextChange;
import app.core.TextDocument;
import app.core.TrackSelection;
import app.core.TwoValuePair;
import app.core.ValueHolder4;
import app.core.ViewModelBase;
import kotlin.Unit;

/**
 * مدل برای مدیریت ویرایشگر متن و فرمان‌های مرتبط با تدوین.
 */
public final class TextEditVM extends ViewModelBase {

    // --- متغیرهای داده‌ای (Data Binding) ---
    public final TextFileModel fileModel;
    /**
     * The same object as fileModel.getState(); every document-dependent observer below watches it.
     */
    public final ObservableState<TextDocument> currentDocument; // سند فعلی
    /**
     * Restored from SavedStateHandle under the "editing" key, with FALSE as the default.
     */
    public final MutableLiveData<Boolean> isEditing;       // وضعیت حالت ویرایش
    public final ObservableState<Resource<Boolean>> editingEvent; // رویداد شروع/پایان ویرایش
    /**
     * Set to false when this document starts speaking and back to true when speech ends or pauses.
     */
    public final ValueHolder4<Boolean> scrollEnabled;
    /**
     * Holds the start/end pair of the range being spoken. It is set to null when speech ends so
     * the highlight clears.
     */
    public final MutableLiveValue<TwoValuePair<Integer, Integer>> selectionEvent;
    /**
     * Once the document arrives, this mirrors the session's enabledState and writes back to it
     * through BooleanForwarder.
     */
    public final MutableLiveValue<Boolean> selectionActive;
    public final ObservableState<Resource<TwoValuePair<Integer, Integer>>> rangeEvent;
    public final ObservableState<Resource<Integer>> cursorMoveEvent; // جابجایی مکان‌نما
    /**
     * Receives the clamped position from CursorObserver and the paused speech position from
     * EditorListener.onPause.
     */
    public final ObservableState<Resource<Integer>> lastCursorPos;   // آخرین موقعیت مکان‌نما

    public final ObservableState<Resource<TextChange>> textEvent;
    public final ObservableState<Resource<Unit>> saveEvent;
    public final ValueHolder4<Boolean> canUndo;
    public final ValueHolder4<Boolean> canRedo;
    public final ObservableState<Resource<Unit>> undoEvent;
    public final ObservableState<Resource<Unit>> redoEvent;
    public final ValueHolder4<Boolean> canCopy;
    public final ObservableState<Resource<Unit>> copyEvent;
    public final ValueHolder4<Boolean> canPaste;
    public final ObservableState<Resource<Unit>> pasteEvent;
    public final ObservableState<Resource<Unit>> selectAllEvent;
    public final MutableLiveValue<Resource<ScrollTarget>> scrollEvent;

    public TextEditVM(TextFileModel fileModel, SavedStateHandle savedState) {
        super();
        // The model stays CREATED until the document is there (markContentReady).
        this.lifecycle.setCurrentState(Lifecycle.State.CREATED);

        this.fileModel = fileModel;
        this.currentDocument = fileModel.getState();
        this.isEditing = savedState.getLiveData("editing", Boolean.FALSE);

        // Observer برای مقدار اولیه حالت ویرایش
        if (!isCleared()) {
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    dispose();

                    TextDocument textDocument = (TextDocument) newValue;
                    // Editing starts switched on when the text is blank or only whitespace (for
                    // example "  \n"), or when the document is backed by a linked uri.
                    TextEditVM.this.isEditing.setValue(textDocument.getDisplayText().toString().trim().isEmpty() || (textDocument.getRequest().uri != null && textDocument.isLinked()));
                }
            };
            // The observer is registered both with this lifecycle and as a forever observer of the
            // document; the setups below follow the same pattern.
            this.lifecycle.addObserver(observer);
            this.currentDocument.observeForever(observer);
        }

        this.editingEvent = new ObservableState<>();

        // Observer برای رویداد ویرایش
        this.isEditing.observe(this, new EditingStateObserver(isEditing, this));

        // Scrolling is allowed until speech of this document begins.
        this.scrollEnabled = new ValueHolder4<>(Boolean.TRUE);
        this.selectionEvent = new MutableLiveValue<>();

        // افزودن Observer بر اساس چرخه حیات (Lifecycle)
        this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // A single listener instance is kept so the object passed to setCallback is the same
            // one later passed to removeCallback.
            public final EditorListener listener = new EditorListener();

            @Override
            public void onCreate(LifecycleOwner owner) {
                EngineRegistry.setCallback(this.listener);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                EngineRegistry.removeCallback(this.listener);
                // If this document is still speaking at destroy, the current match range is
                // replayed through onRangeStart, which updates pendingCursor and selectionEvent.
                if (TextEditVM.this.isEditorActive()) {
                    TextDocument textDocument = (TextDocument) TextEditVM.this.currentDocument.getValue();
                    listener.onRangeStart(textDocument.getSessionState().matchStart, textDocument.getSessionState().matchEnd);
                }
            }
        });
        
        // Stays null until the document's enabledState is read.
        final MutableLiveValue<Boolean> mutableLiveValue = new MutableLiveValue<>(null);
        this.selectionActive = mutableLiveValue;
        
        if (!isCleared()) {
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    dispose();
                    
                    TrackSelection trackSelection = ((TextDocument) newValue).getSessionState();
                    ValueHolder4<Boolean> enabledState = trackSelection.enabledState;
                    
                    if (enabledState == null) {
                        // A session without an enabledState gets a FALSE holder. It is stored on
                        // the session so later readers share the same holder.
                        enabledState = new ValueHolder4<>(Boolean.FALSE);
                        trackSelection.enabledState = enabledState;
                    }
                    
                    // Seeded from the holder before observing. BooleanForwarder then copies every
                    // later value back into it and turns null into false.
                    mutableLiveValue.setValue(enabledState.getValue());
                    final BooleanForwarder lifecycleAwareObserver = new BooleanForwarder(mutableLiveValue, enabledState);
                    mutableLiveValue.observe(TextEditVM.this, lifecycleAwareObserver);
                }
            };
            this.lifecycle.addObserver(observer);
            this.currentDocument.observeForever(observer);
        }
        
        this.rangeEvent = new ObservableState<>();
        ObservableState cursorMoveEvent = new ObservableState();
        // Created and observed as a local before it is stored, so every move request goes through
        // CursorObserver.
        cursorMoveEvent.observe(this, new CursorObserver(cursorMoveEvent, this));
        
        this.cursorMoveEvent = cursorMoveEvent;
        this.lastCursorPos = new ObservableState();

        this.textEvent = new ObservableState<>();

        // Observer برای به‌روزرسانی متن سند
        if (!isCleared()) {
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    dispose();

                    ObservableState observable = ((TextDocument) newValue).getTextUpdateEvent();
                    // The update stream is observed with this view model as the owner, so
                    // forwarding into textEvent follows this view model's lifecycle.
                    observable.observe(TextEditVM.this, new TextUpdateObserver(observable, TextEditVM.this));
                }
            };
            this.lifecycle.addObserver(observer);
            this.currentDocument.observeForever(observer);
        }

        this.saveEvent = new ObservableState<>();
        this.canUndo = new ValueHolder4<>(Boolean.FALSE);
        this.canRedo = new ValueHolder4<>(Boolean.FALSE);
        this.undoEvent = new ObservableState<>();
        this.redoEvent = new ObservableState<>();
        this.canCopy = new ValueHolder4<>(Boolean.FALSE);
        this.copyEvent = new ObservableState<>();
        this.canPaste = new ValueHolder4<>(Boolean.FALSE);
        this.pasteEvent = new ObservableState<>();
        this.selectAllEvent = new ObservableState<>();
        this.scrollEvent = new MutableLiveValue<>();
        

        // تنظیم رویداد بارگذاری اولیه سند
        final ObservableState current = fileModel.getState();
        if (!isCleared()) {
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, current) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    dispose();

                    // The content is ready: the model is started.
                    TextEditVM.this.lifecycle.setCurrentState(Lifecycle.State.STARTED);
                }
            };
            this.lifecycle.addObserver(observer);
            current.observeForever(observer);
        }
    }

    /** The model is cleared: no observer may be added any more. */
    public final boolean isCleared() {
        return this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /** Whether the document is loaded, so the editor can show it. */
    public final boolean isLoading() {
        // Returns true while the lifecycle is below STARTED, which means the document has not
        // arrived yet.
        return !this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final MutableLiveValue<Boolean> getFlag() {
        return selectionActive;
    }

    public final boolean isActiveDocument() {
        MediaFormat2<?> currentSession = EngineRegistry.getCurrentValue();
        TextDocument documentValue = (TextDocument) this.currentDocument.getValue();
        // Compares the engine's current session by identity with this document's session. With no
        // document the comparison is against null.
        return currentSession == (documentValue != null ? documentValue.getSessionState() : null);
    }

    public final boolean isEditorActive() {
        // True only when the engine is active and its current session belongs to this document.
        return EngineRegistry.isActive() && this.isActiveDocument();
    }

    public final void moveCursor(int newPos) {
        TextDocument doc = (TextDocument) this.currentDocument.getValue();
        // Without a document there is no session to seek, so the call is ignored.
        if (doc == null) return;

        if (EngineRegistry.isActive()) {
            // Any playback is stopped before the seek. Speech is then always started on this
            // document's session with the "file:text" tag, even if nothing was playing before.
            EngineRegistry.stop();
        }
        
        doc.getSessionState().seek(newPos);
        
        EngineRegistry.setValue(doc.getSessionState(), "file:text");
    }

    public final class EditorListener implements PlayerListener {
        /**
         * Remembers whether editing was on when speech began so onSpeakEnd can restore it.
         */
        public boolean wasEditing;
        /**
         * -1 means no range has arrived since the last speech start; onRangeStart sets it to the
         * range start.
         */
        public int pendingCursor = -1;

        @Override
        public final void onSpeakStart() {
            this.pendingCursor = -1;
            // Speech for another document leaves this editor's editing and scrolling untouched.
            if (!TextEditVM.this.isActiveDocument()) return;

            // The edit mode is remembered, and switched off while speaking, so onSpeakEnd can
            // switch it back on.
            this.wasEditing = TextEditVM.this.isEditing.getValue();
            if (this.wasEditing) {
                TextEditVM.this.isEditing.setValue(Boolean.FALSE);
            }
            TextEditVM.this.scrollEnabled.setValue(Boolean.FALSE);
        }

        @Override
        public final void onSpeakEnd() {
            // onSpeakEnd does not check the active document, so it also clears selection and
            // re-enables scrolling for speech in other documents.
            TextEditVM.this.selectionEvent.setValue(null);
            TextEditVM.this.scrollEnabled.setValue(Boolean.TRUE);

            // wasEditing keeps its value from the last onSpeakStart that ran for this document.
            if (this.wasEditing) {
                TextEditVM.this.isEditing.setValue(Boolean.TRUE);
            }
        }

        @Override
        public final void onRangeStart(int start, int end) {
            if (!TextEditVM.this.isActiveDocument()) return;
            
            this.pendingCursor = start;
            TextEditVM.this.selectionEvent.setValue(new TwoValuePair<>(start, end));
        }

        @Override
        public final void onPause() {
            if (!TextEditVM.this.isActiveDocument()) return;

            // Pausing reuses onSpeakEnd to clear the selection, re-enable scrolling and restore
            // editing before the position is reported.
            this.onSpeakEnd();
            
            ObservableState<Resource<Integer>> lastPosEvent = TextEditVM.this.lastCursorPos;

            int posToEmit;
            // A range start of 0 or the -1 default falls back to the session's matchStart. For
            // example, pendingCursor 37 emits 37, while -1 emits matchStart.
            if (this.pendingCursor > 0) {
                posToEmit = this.pendingCursor;
            } else {
                TextDocument doc = (TextDocument) TextEditVM.this.currentDocument.getValue();
                posToEmit = doc.getSessionState().matchStart;
            }

            lastPosEvent.setValue(new ConsumableValue<>(posToEmit));
        }

        // متدهای خالی
        @Override
        public final void onResume() { }
        @Override
        public final void onIdle() { }
        @Override
        public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) { }
        @Override
        public final void onNewData(MediaFormat2<?> source) { }
        @Override
        public final void onRateChanged(float rate) { }
        @Override
        public final void onPitchChanged(float pitch) { }
        @Override
        public final void onInitializing(PlaybackDevice engine) { }
        @Override
        public final void onInit(PlaybackDevice engine, boolean success) { }
        @Override
        public final void onEngineSelected(PlaybackDevice engine) { }
        @Override
        public final void onEngineReady() { }
        @Override
        public final void onEngineListChanged() { }
        @Override
        public final void onNoEngine() { }
        @Override
        public final void onResponse() { }
        @Override
        public final void onStateChanged(int state) { }
        @Override
        public final void onError(int errorCode) { }
        @Override
        public final void onVoiceChanged(Voice voice, boolean byUser) { }
        @Override
        public final void onVoiceUpdate() { }
        @Override
        public final void onExportStarted(SpeechJob job) { }
        @Override
        public final void onDestroy() { }
    }

    /**
     * Payload carried by scrollEvent; the position is stored exactly as it is given.
     */
    public static final class ScrollTarget {
        public final int position;

        public ScrollTarget(int position) {
            this.position = position;
        }
    }
}
