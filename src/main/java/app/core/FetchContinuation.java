/*
 * Holds the suspended state of TtsManager.setupEngine between resumptions: saved locals, the
 * incoming result and the label. invokeSuspend stores the result, sets the top bit of label, and
 * calls setupEngine again with this same object, so the saved fields carry over.
 */
package app.core;

public final class FetchContinuation extends ContinuationImpl {

    public TtsManager manager;
    public Object result;
    public int label;
    public ValueBox firstRef;
    public ValueBox secondRef;
    public long elapsed;
    public final TtsManager owner;

    public FetchContinuation(TtsManager fetcher, Continuation<? super FetchContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        this.label |= 0x80000000;
        return TtsManager.setupEngine(this.owner, this);
    }
}
