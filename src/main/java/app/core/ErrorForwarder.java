package app.core;

/**
 * Forwards errors to the {@link DelegatingAdListener} held by an {@link ActionHost}.
 */
public final class ErrorForwarder extends ErrorSink {
    public final ErrorOrigin owner;
    public final ActionHost sink;

    public ErrorForwarder(ErrorOrigin owner, ActionHost sink) {
        this.owner = owner;
        this.sink = sink;
    }

    @Override public final void forwardError(ConfigData error) {
        ((DelegatingAdListener) sink.owner).onFailure(error);
    }
}
