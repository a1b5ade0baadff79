/*
 * Base observer that remembers its source, which is either a LiveData or a MutableLiveValue. It
 * starts from the source's current value and detaches from that source in onChanged.
 */
package app.core;

import androidx.lifecycle.LiveData;

public abstract class LiveDataObserver extends WeakConsumer implements ViewCallbacks {

    /**
     * 1 marks a LiveData source and 0 a MutableLiveValue; onChanged uses this value to pick the
     * removal call.
     */
    public final int sourceKind;
    public final Object source;

    public LiveDataObserver(LiveData liveData) {
        super(liveData.getValue());
        this.sourceKind = 1;
        this.source = liveData;
    }

    public LiveDataObserver(MutableLiveValue mutableLiveData) {
        // A source that is not yet initialized starts from Preconditions.UNSET instead of from its
        // value.
        super(mutableLiveData.initialized ? mutableLiveData.getValue() : Preconditions.UNSET);
        this.sourceKind = 0;
        this.source = mutableLiveData;
    }

    @Override
    public final void onChanged() {
        if (this.sourceKind != 0) {
            ((LiveData) this.source).p(this);
        } else {
            ((Observer3) this.source).removeObserver(this);
        }
    }
}
