package app.core;

public final class FrameCfeHolder {
    public final String frameCfeIdKey;
    public final MutableLiveValue<FragmentRecord<? extends BaseFragment2>> frameCfeLiveData;
    public final StateStore registry;

    public FrameCfeHolder(StateStore stateStore) {
        this.registry = stateStore;
        this.frameCfeIdKey = "FrameCFE_ID";
        this.frameCfeLiveData = new MutableLiveValue<>();
        // A missing "FrameCFE" entry leaves the live value unset. A stored value of another type
        // makes the cast throw.
        FragmentRecord record = (FragmentRecord) stateStore.get("FrameCFE");
        if (record != null) {
            frameCfeLiveData.setValue(record);
        }
    }
}
