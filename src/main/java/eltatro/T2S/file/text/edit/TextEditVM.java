package eltatro.T2S.file.text.edit;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.file.text.TextFileModel;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;
import eltatro.android.livedata.ObserverLateInitWhen;

import app.core.Checks;
import app.core.EditorCallbacks;
import app.core.EditorSession;
import app.core.EngineRegistry;
import app.core.FlagSource2;
import app.core.IndexRange;
import app.core.LifecycleOwnerProvider;
import app.core.LifecycleUtils;
import app.core.MediaFormat2;
import app.core.MutableLiveValue;
import app.core.ObservableState;
import app.core.PlatformUtils;
import app.core.PlaybackDevice;
import app.core.PlayerListener;
import app.core.Resource;
import app.core.SavedStateStore;
import app.core.SpeechJob;
import app.core.StringUtils;
import app.core.TextChange;
import app.core.TextDocument;
import app.core.Timeline;
import app.core.TrackSelection;
import app.core.TwoValuePair;
import app.core.UnitValue;
import app.core.ValueHolder4;
import app.core.ViewModelBase;

/**
 * مدل برای مدیریت ویرایشگر متن و فرمان‌های مرتبط با تدوین.
 */
public final class TextEditVM extends ViewModelBase implements FlagSource2 {

    // --- متغیرهای داده‌ای (Data Binding) ---
    public final TextFileModel fileModel;
    public final ObservableState currentDocument;          // سند فعلی
    public final ValueHolder4<Boolean> isEditing;          // وضعیت حالت ویرایش
    public final ObservableState<Resource<Boolean>> editingEvent; // رویداد شروع/پایان ویرایش
    public final ValueHolder4<Boolean> scrollEnabled;
    public final MutableLiveValue<IndexRange> selectionEvent;
    public final MutableLiveValue<Boolean> selectionActive;
    public final ObservableState<Resource<TwoValuePair<Integer, Integer>>> rangeEvent;
    public final ObservableState<Resource<Integer>> cursorMoveEvent; // جابجایی مکان‌نما
    public final ObservableState<Resource<Integer>> lastCursorPos;   // آخرین موقعیت مکان‌نما

    public final ObservableState<Resource<TextChange>> textEvent;
    public final ObservableState<Resource<UnitValue>> saveEvent;
    public final ValueHolder4<Boolean> canUndo;
    public final ValueHolder4<Boolean> canRedo;
    public final ObservableState<Resource<UnitValue>> undoEvent;
    public final ObservableState<Resource<UnitValue>> redoEvent;
    public final ValueHolder4<Boolean> canCopy;
    public final ObservableState<Resource<UnitValue>> copyEvent;
    public final ValueHolder4<Boolean> canPaste;
    public final ObservableState<Resource<UnitValue>> pasteEvent;
    public final EditActions actionHandler;       // دریافت‌کننده فرمان‌های ویرایشگر
    public final ObservableState<Resource<UnitValue>> selectAllEvent;
    public final MutableLiveValue<Resource<ScrollTarget>> scrollEvent;

    public TextEditVM(TextFileModel fileModel, SavedStateStore savedState) {
        super();

        this.fileModel = fileModel;
        this.currentDocument = fileModel.document;
        // Editing state survives process death under the "editing" key and starts false.
        this.isEditing = Checks.savedLiveData(savedState, "editing", Boolean.FALSE);

        // Observer برای مقدار اولیه حالت ویرایش
        if (!LifecycleUtils.isCleared(this)) {
            // The initial editing mode is picked once the document loads: on for blank text or a
            // linked document, else off.
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    detach();

                    TextDocument textDocument = (TextDocument) newValue;
                    TextEditVM.this.isEditing.setValue(StringUtils.isBlank(textDocument.getDisplayText()) || (textDocument.linkState.link != null && textDocument.isLinked()));
                }
            };
            pendingObservers.add(observer);
            this.currentDocument.observeForever(observer);
        }

        this.editingEvent = new ObservableState<>();

        // Observer برای رویداد ویرایش
        this.isEditing.observe(this, new EditingStateObserver(isEditing, isEditing, this));

        this.scrollEnabled = new ValueHolder4<>(Boolean.TRUE);
        this.selectionEvent = new MutableLiveValue<>();

        // افزودن Observer بر اساس چرخه حیات (Lifecycle)
        LifecycleExtensionsKt.addObserverWrapper(this.getLifecycle(), new ProGuardLifecycleObserver() {
            public final EditorListener listener = new EditorListener();

            @Override
            public void onCreate(LifecycleOwnerProvider owner) {
                EngineRegistry.addListener(this.listener);
            }

            @Override
            public void onDestroy(LifecycleOwnerProvider owner) {
                EngineRegistry.removeListener(this.listener);
                // If speech is still running for this document at destroy, the current match range
                // is replayed to the listener before teardown.
                if (TextEditVM.this.isEditorActive()) {
                    TextDocument textDocument = (TextDocument) TextEditVM.this.currentDocument.getValue();
                    listener.onRangeStart(textDocument.sessionState.matchStart, textDocument.sessionState.matchEnd);
                }
            }

            @Override
            public void onStart(LifecycleOwnerProvider owner) {
            }

            @Override
            public void onResume(LifecycleOwnerProvider owner) {
            }

            @Override
            public void onPause(LifecycleOwnerProvider owner) {
            }

            @Override
            public void onStop(LifecycleOwnerProvider owner) {
            }
        });
        
        final MutableLiveValue<Boolean> mutableLiveValue = new MutableLiveValue<>(null);
        this.selectionActive = mutableLiveValue;
        
        if (!LifecycleUtils.isCleared(this)) {
            // The document's enabledState is created on demand with false. selectionActive starts
            // from its value, and later changes to selectionActive are copied back into it.
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    detach();
                    
                    TrackSelection trackSelection = ((TextDocument) newValue).sessionState;
                    ValueHolder4<Boolean> enabledState = trackSelection.enabledState;
                    
                    if (enabledState == null) {
                        enabledState = new ValueHolder4<>(Boolean.FALSE);
                        trackSelection.enabledState = enabledState;
                    }
                    
                    mutableLiveValue.setValue(enabledState.getValue());
                    final BooleanForwarder lifecycleAwareObserver = new BooleanForwarder(mutableLiveValue, mutableLiveValue, enabledState);
                    mutableLiveValue.observe(TextEditVM.this, lifecycleAwareObserver);
                }
            };
            pendingObservers.add(observer);
            this.currentDocument.observeForever(observer);
        }
        
        this.rangeEvent = new ObservableState<>();
        ObservableState cursorMoveEvent = new ObservableState();
        cursorMoveEvent.observe(this, new CursorObserver(cursorMoveEvent, cursorMoveEvent, this));
        
        this.cursorMoveEvent = cursorMoveEvent;
        this.lastCursorPos = new ObservableState();

        this.textEvent = new ObservableState<>();

        // Observer برای به‌روزرسانی متن سند
        if (!LifecycleUtils.isCleared(this)) {
            // Text update events from the document are relayed as textEvent once the document
            // exists; the observer is bound to this lifecycle.
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, this.currentDocument) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    detach();

                    ObservableState observable = ((TextDocument) newValue).textUpdateEvent;
                    observable.observe(TextEditVM.this, new TextUpdateObserver(observable, observable, TextEditVM.this));
                }
            };
            pendingObservers.add(observer);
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
        this.actionHandler = new EditActions();
        this.selectAllEvent = new ObservableState<>();
        this.scrollEvent = new MutableLiveValue<>();
        
        // Marks construction done before the content-ready observer is added, so markContentReady
        // can only follow it.
        markInitialized();

        // تنظیم رویداد بارگذاری اولیه سند
        final ObservableState current = fileModel.document;
        if (!LifecycleUtils.isCleared(this)) {
            ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, current) {
                @Override
                public final void onValueAvailable(Object newValue) {
                    detach();

                    TextEditVM.this.markContentReady();
                }
            };
            pendingObservers.add(observer);
            current.observeForever(observer);
        }
    }

    @Override
    public final MutableLiveValue<Boolean> getFlag() {
        return selectionActive;
    }

    /**
     * Compares by identity. With no document loaded, this is true only when the engine also has no
     * current session.
     */
    public final boolean isActiveDocument() {
        MediaFormat2 currentSession = EngineRegistry.getCurrentSession();
        TextDocument documentValue = (TextDocument) this.currentDocument.getValue();
        return currentSession == (documentValue != null ? documentValue.sessionState : null);
    }

    public final boolean isEditorActive() {
        return EngineRegistry.isSpeaking() && this.isActiveDocument();
    }

    /**
     * Stops running speech first, so playback restarts from the new position rather than
     * continuing from the old one.
     */
    public final void moveCursor(int newPos) {
        TextDocument doc = (TextDocument) this.currentDocument.getValue();
        if (doc == null) return;

        if (EngineRegistry.isSpeaking()) {
            EngineRegistry.stop();
        }
        
        doc.sessionState.seek(newPos);
        
        EngineRegistry.start(doc.sessionState, "file:text");
    }

    /**
     * Keeps the editor in step with the speech engine: speaking turns editing and scrolling off,
     * and stopping or pausing restores them.
     */
    public final class EditorListener implements PlayerListener {
        /**
         * Remembers whether editing was on when speech began so onSpeechEnd can restore it.
         */
        public boolean wasEditing;
        /**
         * Start of the last spoken range, or -1 before any range arrives in this utterance.
         */
        public int pendingCursor = -1;

        @Override
        public final void onSpeechStart() {
            this.pendingCursor = -1;
            // pendingCursor is reset even for other documents, so a stale value is never emitted.
            if (!TextEditVM.this.isActiveDocument()) return;

            this.wasEditing = TextEditVM.this.isEditing.getValue();
            if (this.wasEditing) {
                TextEditVM.this.isEditing.setValue(Boolean.FALSE);
            }
            TextEditVM.this.scrollEnabled.setValue(Boolean.FALSE);
        }

        @Override
        public final void onSpeechEnd() {
            // onSpeechEnd does not check the active document, so it also clears selection and
            // re-enables scrolling for speech in other documents.
            TextEditVM.this.selectionEvent.setValue(null);
            TextEditVM.this.scrollEnabled.setValue(Boolean.TRUE);

            if (this.wasEditing) {
                TextEditVM.this.isEditing.setValue(Boolean.TRUE);
            }
        }

        @Override
        public final void onRangeStart(int start, int end) {
            if (!TextEditVM.this.isActiveDocument()) return;
            
            this.pendingCursor = start;
            TextEditVM.this.selectionEvent.setValue(new IndexRange(start, end));
        }

        @Override
        public final void onPause() {
            if (!TextEditVM.this.isActiveDocument()) return;

            this.onSpeechEnd();
            
            ObservableState<Resource<Integer>> lastPosEvent = TextEditVM.this.lastCursorPos;

            int posToEmit;
            // A value of 0 is treated like "none" and falls back to the session's matchStart.
            if (this.pendingCursor > 0) {
                posToEmit = this.pendingCursor;
            } else {
                TextDocument doc = (TextDocument) TextEditVM.this.currentDocument.getValue();
                // Assumes the document is loaded; a null value here would throw.
                posToEmit = doc.sessionState.matchStart;
            }

            PlatformUtils.emitWrapped(lastPosEvent, posToEmit);
        }

        // متدهای خالی
        @Override
        public final void onPrepared() {}
        @Override
        public final void onDeviceRemoved(PlaybackDevice device) { }
        @Override
        public final void onJobQueued(SpeechJob job) { }
        @Override
        public final void onTimelineChanged(Timeline timeline, boolean changed) { }
        @Override
        public final void onDeviceSelected(PlaybackDevice device) { }
        @Override
        public final void onQueueFinished() { }
        @Override
        public final void onSkipped() { }
        @Override
        public final void onPitchChanged(float value) { }
        @Override
        public final void onSpeedChanged(float value) { }
        @Override
        public final void onDeviceStateChanged(PlaybackDevice device, boolean state) { }
        @Override
        public final void onSessionChanged(MediaFormat2 session) { }
        @Override
        public final void onSpeechResume() { }
        @Override
        public final void onStopRequested() { }
        @Override
        public final void onInterrupted() { }
        @Override
        public final void onProgress(int value) {}
        @Override
        public final void onUtterance(int start, int end, MediaFormat2 session, CharSequence text, Object tag) {}
        @Override
        public final void onSentenceChanged(int index) { }
        @Override
        public final void onReleased() { }
        @Override
        public final void onCompleted() { }
    }

    /**
     * پیاده‌سازی اینترفیس فرمان‌های ویرایشگر.
     */
    public static final class EditActions implements EditorCallbacks {
        /**
         * Each editor command is published as a one-shot event for the view to carry out.
         */
        public final ObservableState<Resource<TwoValuePair<EditorCallbacks.Input, EditorCallbacks.Result>>> replaceEvent = new ObservableState<>();
        public final ObservableState<Resource<UnitValue>> firstEvent = new ObservableState<>();
        public final ObservableState<Resource<UnitValue>> secondEvent = new ObservableState<>();
        public final ObservableState<Resource<UnitValue>> emptyEvent = new ObservableState<>();

        @Override
        public boolean supportsReplace() { return true; }

        @Override
        public void onReplace(EditorCallbacks.Input input, EditorSession.Info info) {
            // Empty replacement text is routed to the empty-input event instead of a replace.
            boolean isEmpty = input.text.length() == 0;
            if (isEmpty) {
                onEmptyInput();
            } else {
                PlatformUtils.emitWrapped(this.replaceEvent, new TwoValuePair<>(input, info));
            }
        }

        @Override
        public void onEmptyInput() {
            PlatformUtils.emitWrapped(this.emptyEvent, UnitValue.INSTANCE);
        }

        @Override
        public boolean supportsEdit() { return true; }

        @Override
        public void onFirstAction() {
            PlatformUtils.emitWrapped(this.firstEvent, UnitValue.INSTANCE);
        }

        @Override
        public void onSecondAction() {
            PlatformUtils.emitWrapped(this.secondEvent, UnitValue.INSTANCE);
        }
    }

    public static final class ScrollTarget {
        public final int position;

        public ScrollTarget(int position) {
            this.position = position;
        }
    }
}
