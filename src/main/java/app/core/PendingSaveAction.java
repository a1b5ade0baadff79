package app.core;

/**
 * On finish, pushes the observed level into the buffered layer, but only while the layer is still
 * active.
 */
public final class PendingSaveAction extends PropertyCallback {
    public final LayerStack.BufferedLayer session;

    public PendingSaveAction(BaseObservableValue observableValue, LayerStack.BufferedLayer session) {
        super(1, observableValue);
        this.session = session;
    }

    @Override
    public final void onFinish() {
        int level = ((IntValue) observable).get();
        LayerStack.BufferedLayer bufferedLayer = this.session;
        if (bufferedLayer.active) {
            bufferedLayer.setLevelDirect(level);
        }
    }
}
