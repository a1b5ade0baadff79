/*
 * Subclasses supply sync, and onPropertyChanged calls it on every change of the source, whatever
 * property id arrives. reset only unregisters this callback from the source, so registering it is
 * left to the owner.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * Recomputes a derived theme value whenever its source observable changes; the owner also runs
 * sync once by hand after registering it.
 */
public abstract class PropertySync extends Observable.OnPropertyChangedCallback {
    public final Observable source;

    public PropertySync(Observable source) {
        this.source = source;
    }

    public abstract void sync();

    /** Stops following the source. */
    public final void reset() {
        this.source.removeOnPropertyChangedCallback(this);
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        sync();
    }
}
