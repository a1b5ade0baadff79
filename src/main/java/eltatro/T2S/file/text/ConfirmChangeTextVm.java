/*
 * View model for a confirm-change screen that holds a proposed TextChange and the TextFileModel
 * whose document it would replace. A null payload closes the screen at once. Otherwise the
 * constructor waits for the model's document and launches ComputeDiffTask in the view-model scope,
 * which either fills diffState or fires closeEvent. applyChange writes the proposed text into the
 * current document and then fires closeEvent.
 */
package eltatro.T2S.file.text;

import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.core.ConsumableValue;
import app.core.ObservableState;
import app.core.Resource;
import app.core.TextChange;
import app.core.TextDocument;
import app.core.ViewModelBase;
import eltatro.android.livedata.ObserverLateInitWhen;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class ConfirmChangeTextVm extends ViewModelBase {
    /**
     * May be null; in that case the constructor only signals close and no diff is ever computed.
     */
    public final TextChange payload;
    public final TextFileModel model;
    public final ObservableState<Resource<Unit>> closeEvent = new ObservableState<>();
    /**
     * Starts as null and receives the DiffResult when ComputeDiffTask finds a difference; it stays
     * null when the texts are equal.
     */
    public final MutableLiveData<DiffResult> diffState;

    public ConfirmChangeTextVm(TextChange payload, TextFileModel model) {
        super();
        this.payload = payload;
        this.model = model;
        this.diffState = new MutableLiveData<>(null);
        
        if (payload == null) {
            closeEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
        } else {
            ObservableState document = model.getState();
            // The document observer is only attached while this view model's lifecycle is not
            // DESTROYED.
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, document) {
                    @Override
                    public final void onValueAvailable(Object value) {
                        // dispose is called before the launch, and the diff is computed against
                        // the document value delivered here.
                        dispose();
                        TextDocument textDocument = (TextDocument) value;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(ConfirmChangeTextVm.this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                kotlinx.coroutines.CoroutineStart.DEFAULT, new ComputeDiffTask(ConfirmChangeTextVm.this, textDocument, null));
                    }
                };
                getLifecycle().addObserver(observer);
                document.observeForever(observer);
            }
        }
    }

    public final void applyChange() {
        // If the model has no document yet this does nothing, and closeEvent fires only when both
        // the payload and its text are non-null.
        TextDocument document = (TextDocument) this.model.getState().getValue();
        if (document == null) {
            return;
        }
        
        TextChange payload = this.payload;
        if (payload != null) {
            String text = payload.text;
            if (text != null) {
                document.setText(text);
                this.closeEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
            }
        }
    }

    /**
     * Immutable snapshot passed to the UI. firstDiffIndex can equal the size of the shorter list
     * when one text only appends lines.
     */
    public static final class DiffResult {
        public final List<String> oldLines;
        public final List<String> newLines;
        public final int firstDiffIndex;

        public DiffResult(List<String> oldLines, List<String> newLines, int firstDiffIndex) {
            this.oldLines = oldLines;
            this.newLines = newLines;
            this.firstDiffIndex = firstDiffIndex;
        }
    }
}
