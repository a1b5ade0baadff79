/*
 * Resume state for the suspending DocumentImporter.copyPages, whose fields keep its locals between
 * suspensions. invokeSuspend stores the resumed value and calls copyPages again with this object.
 */
package app.core;

import java.io.OutputStream;
import java.util.List;

public final class WriteSuspendContinuation extends BaseContinuation {

    public final DocumentImporter receiver;
    public List parts;
    public Object result;
    public AudioEncoder sink;
    public DocumentImporter temp;
    public DocumentImporter first;
    public DocumentImporter second;
    public OutputStream stream;
    public int label;

    public WriteSuspendContinuation(DocumentImporter receiver, Continuable<? super WriteSuspendContinuation> completion) {
        super((Continuable) completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return DocumentImporter.copyPages(this.receiver, null, null, null, null, this);
    }
}
