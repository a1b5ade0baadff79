/*
 * Observer that turns changes of a shared value into ad refresh events on the view model, using
 * the box to drop repeats and to tell the first value from later ones.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import eltatro.T2S.ads.BaseADFragment;

/**
 * Refreshes the ad slot of a view model when the ad network's shared state changes; the box keeps
 * the last state seen, so a repeat of it refreshes nothing, and a later change forces a reload.
 */
public final class SharedStateObserver<T> implements Observer<T> {
    public final ValueBox<T> last;
    public final LifecycleOwner owner;
    public final BaseADFragment.VM viewModel;

    public SharedStateObserver(ValueBox<T> last, LifecycleOwner owner, BaseADFragment.VM viewModel) {
        this.last = last;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(T value) {
        // value must not be null, because equals is called on it; the first value is compared with
        // an empty box and always passes.
        if (value.equals(last.value)) {
            return;
        }
        // False only for the first value seen: true and then false give a first refresh with
        // changed false and a second with changed true.
        boolean changed = last.value != null;
        last.value = value;
        // Only a Boolean TRUE counts as true here; false or a value of any other type gives false.
        viewModel.adEvents.setValue(new ConsumableValue<>(new BaseADFragment.AdEvent.Refresh(Boolean.TRUE.equals(value), changed)));
    }
}
