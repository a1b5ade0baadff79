/*
 * Tracks the file that is currently open and runs loads of other files, one job at a time.
 * startLoad cancels any running job and starts a FileOpenTask in the view model scope.
 * onFileLoaded makes a loaded file current, registers its id in ListenerRegistry2 with the timer
 * trigger and unregisters the previous file. It also records the id and uri in the saved state and
 * preferences, and posts a file event. reportError publishes a failure and, when no file is open
 * yet, falls back to creating a new file. onCleared drops the registration of the file still open.
 */
package eltatro.T2S.file;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import app.core.BookSource;
import app.core.DataSource;
import app.core.DocumentInfo;
import app.core.DocumentResolver;
import app.core.ConsumableValue;
import app.core.FileCreateOperation;
import app.core.FileOpenTask;
import app.core.FileOperation;
import app.core.ListenerRegistry2;
import app.core.LoadAction;
import app.core.LoadResult;
import app.core.LoaderBase;
import app.core.ModuleSettings;
import app.core.ObservableState;
import app.core.Resource;
import app.core.TwoValuePair;
import app.core.ValueHolder4;
import kotlinx.coroutines.Job;

public final class FileControlModel extends ViewModel {
    public final ObservableState<LoaderBase> currentFile = new ObservableState<>();

    public final DataSource repository;
    public final BookSource fileStore;
    public final DocumentResolver settings;
    public final SavedStateHandle savedState;

    /**
     * Backed by the SavedStateHandle under key fileEvent, so the last posted event is kept with
     * the saved state.
     */
    public final MutableLiveData<Resource<TwoValuePair<Long, String>>> fileEvent;
    public final ValueHolder4<Boolean> loading = new ValueHolder4<>(Boolean.FALSE);
    public boolean ready;
    public Job loadJob;

    public final ObservableState<Resource<LoadResult>> resultEvent = new ObservableState<>();

    public FileControlModel(SavedStateHandle savedStateHandle, DataSource dataSource, BookSource fileStoreHelper, DocumentResolver appSettings) {
        savedState = savedStateHandle;
        repository = dataSource;
        fileStore = fileStoreHelper;
        settings = appSettings;
        fileEvent = savedStateHandle.getLiveData("fileEvent");
    }

    public static void openFile(FileControlModel model, long fileId) {
        // Mask 2 keeps fileId and clears the uri, so the task gets the id alone.
        startLoad(model, fileId, null, new FileOperation(model, fileId), 2);
    }

    public final void onFileLoaded(LoaderBase file) {
        ListenerRegistry2.Trigger.TimerTrigger trigger = ListenerRegistry2.Trigger.TimerTrigger.INSTANCE;
        // A false result means the id was already registered with this trigger; the load is then
        // reported as an error and the current file stays as it was.
        if (!ListenerRegistry2.addListener(file.getRequest().id, trigger)) {
            DocumentInfo fi = file.getRequest();
            reportError(fi.id, fi.uri, null, new RuntimeException("Unexpected error: this file is already opened?"));
            return;
        }

        LoaderBase oldFile = this.currentFile.getValue();
        if (oldFile != null) {
            // The old registration is dropped only after the new one succeeded, so a failed add
            // leaves the old file registered.
            ListenerRegistry2.removeListener(oldFile.getRequest().id, trigger);
        }
        this.currentFile.setValue(file);
        savedState.set("FileId", file.getRequest().id);
        savedState.set("FileURI", file.getRequest().uri);
        // FID is saved so the id is kept in preferences as well, and the file reopens on the next
        // start.
        ModuleSettings.instance.preferences.edit().putLong("FID", file.getRequest().id).apply();
        Resource<TwoValuePair<Long, String>> pair = this.fileEvent.getValue();
        boolean sameFile = false;
        if (pair != null) {
            // Reads the value field directly instead of consuming it, so a pending event stays
            // pending; the cast expects the stored Resource to be a ConsumableValue.
            TwoValuePair<Long, String> content = ((ConsumableValue<TwoValuePair<Long, String>>) pair).value;
            if (content != null && file.getRequest().id == content.first) {
                sameFile = true;
            }
        }
        // A new event is posted only when the pending one names another id; e.g. with a pending
        // event for id 5, loading file 5 again posts nothing.
        if (!sameFile) {
            long id = file.getRequest().id;
            String type = file.getMimeType();
            this.fileEvent.setValue(new ConsumableValue<>(new TwoValuePair<>(id, type)));
        }
    }

    public final void onFileSelected(LoaderBase file) {
        // Any running load is cancelled and forgotten before the picked file is used.
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
        }
        loadJob = null;

        LoaderBase oldFile = this.currentFile.getValue();
        boolean sameFile = false;
        if (oldFile != null) {
            sameFile = oldFile.getRequest().id == file.getRequest().id;
        }
        // Picking the file that is already current does nothing beyond the cancellation above.
        if (!sameFile) {
            this.onFileLoaded(file);
        }
    }

    public final void reportError(long id, Uri uri, Boolean isPerm, Throwable cause) {
        // The failure is published first, whether or not a fallback follows.
        this.resultEvent.setValue(new ConsumableValue<>(new LoadResult(id, uri, isPerm, cause)));
        if (this.currentFile.getValue() == null) {
            // With nothing open, a failure with id 0 and no uri, the values the create fallback
            // below starts with, throws an Error wrapping the cause instead of starting another
            // create.
            if (id == 0 && uri == null) {
                throw new Error("Unable create new file", cause);
            }
            startLoad(this, 0, null, new FileCreateOperation(this), 3);
        }
    }

    // mask bit 1 resets the id to 0, bit 2 resets the uri to null
    public static void startLoad(FileControlModel model, long id, Uri uri, LoadAction loader, int mask) {
        if ((mask & 1) != 0) {
            id = 0;
        }
        if ((mask & 2) != 0) {
            uri = null;
        }
        // Only one load runs at a time: the previous job is cancelled before the new one replaces
        // loadJob. Example: mask 3 turns (7, uri) into (0, null).
        if (model.loadJob != null) {
            model.loadJob.cancel((CancellationException) null);
        }
        model.loadJob = new FileOpenTask(model, loader, id, uri).start(ViewModelKt.getViewModelScope(model));
    }

    @Override
    public final void onCleared() {
        // Undoes the ListenerRegistry2 registration made in onFileLoaded for whichever file is
        // current when the model is cleared.
        LoaderBase file = currentFile.getValue();
        if (file != null) {
            ListenerRegistry2.removeListener(file.getRequest().id, ListenerRegistry2.Trigger.TimerTrigger.INSTANCE);
        }
    }
}
