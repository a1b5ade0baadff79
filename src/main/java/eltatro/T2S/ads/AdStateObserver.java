/*
 * Consumes one-shot ad events from the view model's adEvents and calls back into the owning
 * BaseADFragment. Dismissed calls onAdDismissed. Refresh calls onAdDisplay with its two flags
 * unless the state LiveData already holds Done, in which case it dismisses instead.
 */
package eltatro.T2S.ads;

import androidx.lifecycle.LiveData;

import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.SingletonState;

public final class AdStateObserver extends CallbackBase {
    public final BaseADFragment fragment;

    @SuppressWarnings("unchecked")
    public AdStateObserver(ObservableState liveData, ObservableState source, BaseADFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        // The event is marked consumed before dispatch. That way a value LiveData delivers again,
        // for example to an observer added after the fragment is recreated, does not run the
        // handler a second time.
        if(!resource.isConsumed()) {
            BaseADFragment.AdEvent event = (BaseADFragment.AdEvent) resource.getValue();
            resource.markConsumed();
            if(event instanceof BaseADFragment.AdEvent.Dismissed) {
                fragment.onAdDismissed();
            } else if(event instanceof BaseADFragment.AdEvent.Refresh) {
                BaseADFragment.AdEvent.Refresh refresh = (BaseADFragment.AdEvent.Refresh) event;
                final boolean showAd = refresh.showAd;
                final boolean forceRefresh = refresh.forceRefresh;
                int DEFAULT_CODE = BaseADFragment.DEFAULT_CODE;
                LiveData liveData = ((BaseADFragment.VM) fragment.viewModelLazy.getValue()).stateHolder.getState();
                Object value = liveData.getValue();
                // A null or non-Done state fails this instanceof test, so the ad is displayed;
                // only Done leads to dismissal.
                if(!(value instanceof SingletonState.Done)) {
                    fragment.onAdDisplay(showAd, forceRefresh);
                    return;
                }
                Exception e = new Exception("Error 602");
                fragment.onAdDismissed();
            }
        }
    }
}
