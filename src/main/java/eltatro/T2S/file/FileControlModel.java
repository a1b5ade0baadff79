package eltatro.T2S.file;

import android.net.Uri;

import core.AppSettings;
import core.AppState;
import app.core.BaseValueHolder;
import app.core.CommonUtils;
import app.core.DataSource;
import app.core.DocumentInfo;
import core.Event;
import core.EventValue;
import core.FileCreateOperation;
import app.core.FileOpenTask;
import app.core.FileOperation;
import app.core.Helpers2;
import app.core.ListenerRegistry2;
import app.core.ListenerType;
import core.LoadAction;
import core.LoadResult;
import app.core.LoaderBase;
import app.core.ObservableState;
import app.core.PlatformUtils;
import core.PrefsHolder;
import app.core.Resource;
import app.core.ResourceRegistry;
import app.core.ResultWaiter;
import core.SavedStateStore;
import app.core.StringBuilderFactory;
import app.core.TwoValuePair;
import app.core.ValueHolder4;

/**
 * Tracks which file is open, keeps its id and uri in saved state, and runs at most one open or
 * create job at a time in loadJob.
 */
public final class FileControlModel extends ResourceRegistry {
    public final ObservableState<LoaderBase> currentFile = new ObservableState<>();

    public final DataSource repository;
    public final ResultWaiter fileStore;
    public final AppSettings settings;
    public final SavedStateStore savedState;

    public final BaseValueHolder<Event<TwoValuePair<Long, String>>> fileEvent;
    public final ValueHolder4<Boolean> loading = new ValueHolder4<>(Boolean.FALSE);
    public boolean ready;
    public ListenerType loadJob;

    public final ObservableState<Resource<LoadResult>> resultEvent = new ObservableState<>();

    public FileControlModel(SavedStateStore savedStateHandle, DataSource dataSource, ResultWaiter fileStoreHelper, AppSettings appSettings) {
        savedState = savedStateHandle;
        repository = dataSource;
        fileStore = fileStoreHelper;
        settings = appSettings;
        // This is backed by saved state under "fileEvent", so the last announced file survives
        // process re-creation.
        fileEvent = savedStateHandle.getLiveData("fileEvent");
    }

    public static void loadFile(FileControlModel model, long fileId) {
        // Mask 2 clears the uri, so the file is opened by its id alone.
        launchLoad(model, fileId, null, new FileOperation(model, fileId, null, null), 2);
    }

    /**
     * Makes file the current one. A listener is registered under each open file id, and only one
     * per id is allowed.
     */
    public final void onFileLoaded(LoaderBase file) {
        StringBuilderFactory.newBuilder("file loaded, type: ")
                .append(file.getTitle())
                .append(" id ").append((file.request.id));
        ListenerRegistry2.Listener.TimerTrigger trigger = ListenerRegistry2.Listener.TimerTrigger.INSTANCE;
        // A refused registration means the id already has a listener. The file is then reported as
        // an error, and the current file stays as it was.
        if (!ListenerRegistry2.addListener(file.request.id, trigger)) {
            DocumentInfo fi = file.request;
            reportError(fi.id, fi.uri, null, new RuntimeException("Unexpected error: this file is already opened?"));
            return;
        }

        LoaderBase oldFile = this.currentFile.getValue();
        if (oldFile != null) {
            // The old file's listener is dropped only after the new one is registered. If
            // registration fails, the old file stays fully registered.
            ListenerRegistry2.removeListener(oldFile.request.id, trigger);
        }
        this.currentFile.setValue(file);
        savedState.put(file.request.id, "FileId");
        savedState.put(file.request.uri, "FileURI");
        PrefsHolder prefs = AppState.prefs;
        prefs.preferences.edit().putLong("FID", file.request.id).apply();
        // The read position is reset to 0 for every newly loaded file, and FID is saved so the id
        // is kept in preferences as well.
        prefs.setPosition(0);
        Event<TwoValuePair<Long, String>> pair = this.fileEvent.getValue();
        boolean sameFile = false;
        if (pair != null) {
            TwoValuePair<Long, String> content = pair.getContent();
            if (content != null && file.request.id == content.first) {
                sameFile = true;
            }
        }
        // A new event is sent only when the id differs from the last one announced. Loading the
        // same file again after re-creation does not fire the event twice.
        if (!sameFile) {
            BaseValueHolder<Event<TwoValuePair<Long, String>>> events = this.fileEvent;
            long id = file.request.id;
            String title = file.getTitle();
            events.setValue(new EventValue<>(new TwoValuePair<>(id, title)));
        }
    }

    /**
     * Cancels any open job in flight so its result cannot replace this file later. Setting the
     * current file again is skipped when the id is unchanged.
     */
    public final void onFileSelected(LoaderBase file) {
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        loadJob = null;

        LoaderBase oldFile = this.currentFile.getValue();
        boolean sameFile = false;
        if (oldFile != null) {
            sameFile = oldFile.request.id == file.request.id;
        }
        if (!sameFile) {
            this.onFileLoaded(file);
        }
    }

    /**
     * Always publishes the failure. If no file is open at all, it falls back to creating a new
     * file, so the screen is never left empty.
     */
    public final void reportError(long id, Uri uri, Boolean isPerm, Throwable cause) {
        PlatformUtils.emitWrapped(this.resultEvent, new LoadResult(id, uri, isPerm, cause));
        if (this.currentFile.getValue() == null) {
            // Id 0 with a null uri is what a create request looks like. If creating itself failed,
            // retrying would loop, so an Error is thrown.
            if (id == 0 && uri == null) {
                throw new Error("Unable create new file", cause);
            }
            // Mask 3 clears both the id and the uri, which starts a fresh file.
            launchLoad(this, 0, null, new FileCreateOperation(this, null), 3);
        }
    }

    // mask bit 1 resets the id to 0, bit 2 resets the uri to null
    public static void launchLoad(FileControlModel model, long id, Uri uri, LoadAction loader, int mask) {
        if ((mask & 1) != 0) {
            id = 0;
        }
        if ((mask & 2) != 0) {
            uri = null;
        }
        if (model.loadJob != null) {
            model.loadJob.cancel(null);
        }
        model.loadJob = Helpers2.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(model), null, 0, new FileOpenTask(model, loader, id, uri, null), 3);
    }

    @Override
    public final void onRelease() {
        LoaderBase file = currentFile.getValue();
        if (file != null) {
            ListenerRegistry2.removeListener(file.request.id, ListenerRegistry2.Listener.TimerTrigger.INSTANCE);
        }
    }
}
