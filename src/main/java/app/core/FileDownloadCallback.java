/*
 * Passes download events on to a suspended coroutine. On completion it resumes with the target
 * file, and on timeout, error or cancel it resumes with an exception. Only a timeout sets the
 * finished flag, which stops later completion, error and cancel events from resuming the
 * continuation again.
 */
package app.core;

import java.io.File;

public final class FileDownloadCallback implements DownloadObserver {
    public final DocumentImporter request;
    public final ContinuationSink<File> continuation;
    public final File file;
    public boolean finished;

    public FileDownloadCallback(DocumentImporter request, CancellableContinuation<File> continuation, File file) {
        this.request = request;
        this.continuation = continuation;
        this.file = file;
    }

    @Override
    public void onComplete() {
        if (!finished) {
            continuation.resume(file);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    /**
     * Cancels the importer's engine and fails the continuation with a timeout error; finished is
     * set first, so completion, error or cancel events that arrive afterwards do not resume it
     * again.
     */
    @Override
    public boolean onTimeout() {
        finished = true;
        request.engine.cancel();
        Continuation cont = continuation;
        TimeoutException2 error = new TimeoutException2();
        cont.resume(new Result.Failure(error));
        return true;
    }

    /**
     * The error code is not looked at: every error becomes the same cancellation failure, and true
     * is returned even when already finished.
     */
    @Override
    public boolean onError(int code) {
        if (!finished) {
            Continuation cont = continuation;
            CancelException error = new CancelException();
            cont.resume(new Result.Failure(error));
        }
        return true;
    }

    @Override
    public void onCancel() {
        if (!finished) {
            Continuation cont = continuation;
            ExportCanceledException error = new ExportCanceledException();
            cont.resume(new Result.Failure(error));
        }
    }
}
