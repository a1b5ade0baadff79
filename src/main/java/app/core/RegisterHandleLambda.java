/*
 * Effect callback that registers the listener with the owner's item registry and returns a
 * DeleteTask for the same owner and listener.
 */
package app.core;

public final class RegisterHandleLambda extends FunctionBase implements Fn1 {
    public final Callback4 owner;
    public final LayerWrapper listener;

    public RegisterHandleLambda(Callback4 owner, LayerWrapper listener) {
        super(1);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        var scope = (EffectScope) obj;
        ((ItemDispatcher) owner).items.register(listener);
        return new DeleteTask(owner, listener);
    }

}
