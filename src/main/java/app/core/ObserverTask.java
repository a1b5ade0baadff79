/*
 * Property callback tied to ComponentPresenters: sync reads the source's float and sets it on a
 * new ObservableFloat built from the presenters' style source value.
 */
package app.core;

public final class ObserverTask extends PropertySync {
    public final ComponentPresenters presenters;

    public ObserverTask(ObservableFloat source, ComponentPresenters presenters) {
        super(source);
        this.presenters = presenters;
    }

    @Override
    public final void sync() {
        float f = ((ObservableFloat) source).value;
        ComponentPresenters s = this.presenters;
        new ObservableFloat(s.component.styleSource.value).setValue(f);
    }
}
