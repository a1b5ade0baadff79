/*
 * Stand-in for the ad network's shared readiness (the ad SDK, which cannot be had here), that the
 * ad slots wait for before they load an ad. The ad network never becomes ready: DATA holds no
 * value, so no slot is refreshed and no ad is shown; an ad slot stays empty.
 */
package app.core;

public final class SharedLiveData {
    public static final ObservableState<Boolean> DATA = new ObservableState<>();
}
