/*
 * Resumes a suspended readUriContent call on a LoadExternalFileActivity. doResume stores the
 * delivered value, sets the sign bit of flags, and calls readUriContent again with this object as
 * its continuation.
 */
package app.core;

import eltatro.T2S.LoadExternalFileActivity;

public final class FileLoadContinuation extends BaseContinuation {
    public final LoadExternalFileActivity activity;
    public int flags;
    public Object result;

    public FileLoadContinuation(LoadExternalFileActivity loadExternalFileActivity, ContinuationHandle<? super FileLoadContinuation> continuation) {
        super((ContinuationHandle) continuation);
        this.activity = loadExternalFileActivity;
    }

    @Override
    public final Object doResume(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        Object a = LoadExternalFileActivity.readUriContent(this.activity, null, this);
        // A suspension marker is passed straight up; any other value is wrapped in an Outcome.
        return a == SuspendState.COROUTINE_SUSPENDED ? a : new Outcome<>(a);
    }
}
