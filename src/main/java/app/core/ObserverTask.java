package app.core;

/**
 * Observer that ComponentPresenters registers on the theme's style value.
 */
public final class ObserverTask extends ObservableCallback {
    public final ComponentPresenters presenters;

    public ObserverTask(ObservableFloat source, ComponentPresenters presenters) {
        // The 1 is passed unchanged to ObservableCallback.
        super(1, source);
        this.presenters = presenters;
    }

    @Override
    public final void refresh() {
        // Reads the current value of the observable this task was registered on.
        float f = ((ObservableFloat) observable).value;
        ComponentPresenters s = this.presenters;
        new ObservableFloat(s.component.styleSource.value).setValue(f);
    }
}
