package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

/**
 * The main screen's page store, kept in the navigator's saved state: the current page
 * ("FrameCFE", restored after a process death), the last page id ("FrameCFE_ID"), and the page
 * fragments to put in the main area, each handed out once.
 */
public final class FrameCfeHolder {
    public final String frameCfeIdKey;
    public final MutableLiveData<Page> frameCfeLiveData;
    public final ObservableState<Resource<BaseFragment2>> content;
    public final SavedStateHandle registry;

    public FrameCfeHolder(SavedStateHandle stateStore) {
        this.registry = stateStore;
        this.frameCfeIdKey = "FrameCFE_ID";
        this.frameCfeLiveData = new MutableLiveData<>();
        this.content = new ObservableState<>();
        // A missing "FrameCFE" entry leaves the live value unset. A stored value of another type
        // makes the cast throw.
        Page record = (Page) stateStore.get("FrameCFE");
        if (record != null) {
            frameCfeLiveData.setValue(record);
        }
    }
}
