package eltatro.T2S.file.text;

import java.util.List;

import androidx.lifecycle.Lifecycle;

import app.core.CommonUtils;
import app.core.Helpers2;
import app.core.LifecycleUtils;
import app.core.ObservableState;
import app.core.Preconditions;
import app.core.PlatformUtils;
import app.core.Resource;
import app.core.StateHolder;
import app.core.TextChange;
import app.core.TextDocument;
import app.core.UnitValue;
import app.core.ViewModelBase;
import eltatro.android.livedata.ObserverLateInitWhen;

/**
 * Shows a proposed text change for confirmation; closeEvent fires when there is nothing to confirm
 * (null payload, or no line differs) and after the change is applied.
 */
public final class ConfirmChangeTextVm extends ViewModelBase {
    public final TextChange payload;
    public final TextFileModel model;
    public final ObservableState<Resource<UnitValue>> closeEvent = new ObservableState<>();
    public final StateHolder<DiffResult> diffState;

    public ConfirmChangeTextVm(TextChange payload, TextFileModel model) {
        super();
        this.payload = payload;
        this.model = model;
        this.diffState = Preconditions.createState(null);
        
        // With no payload there is nothing to diff, so the screen is asked to close right away and
        // no document observer is registered.
        if (payload == null) {
            PlatformUtils.emitWrapped(closeEvent, UnitValue.INSTANCE);
        } else {
            ObservableState document = model.document;
            if (!LifecycleUtils.isCleared(this)) {
                // Waits until the document holds a value and this ViewModel is at least CREATED,
                // then detaches so the diff runs once per instance.
                ObserverLateInitWhen observer = new ObserverLateInitWhen(this, Lifecycle.State.CREATED, document) {
                    @Override
                    public final void onValueAvailable(Object value) {
                        detach();
                        TextDocument textDocument = (TextDocument) value;
                        // The diff runs in the ViewModel scope, so it stops when the ViewModel is
                        // cleared.
                        Helpers2.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(ConfirmChangeTextVm.this), null, 0, new ComputeDiffTask(ConfirmChangeTextVm.this, textDocument, null), 3);
                    }
                };
                pendingObservers.add(observer);
                document.observeForever(observer);
            }
        }
        markInitialized();
    }

    /**
     * Does nothing while the document is not loaded or the change has no text; closeEvent is only
     * emitted after setText succeeds.
     */
    public final void applyChange() {
        TextDocument document = (TextDocument) this.model.document.getValue();
        if (document == null) {
            return;
        }
        
        TextChange payload = this.payload;
        if (payload != null) {
            String text = payload.text;
            if (text != null) {
                document.setText(text);
                PlatformUtils.emitWrapped(this.closeEvent, UnitValue.INSTANCE);
            }
        }
    }

    /**
     * Lines of both texts plus the index of the first differing line; that index may equal the
     * shorter list's size when one text only adds or drops trailing lines.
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
