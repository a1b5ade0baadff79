package app.core;

public final class CoroutineScopeImpl implements NavigationProvider
{
    public final CoroutineContext2 context;

    public CoroutineScopeImpl(CoroutineContext2 context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext2 getNavigator() {
        return this.context;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoroutineScope(coroutineContext=");
        CoroutineContext2 ctx = this.context;
        sb.append(ctx);
        sb.append(')');
        return sb.toString();
    }
}
