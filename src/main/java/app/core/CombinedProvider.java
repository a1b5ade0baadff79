/*
 * Builds a ServiceBundle2 on each get call from the shared Tags.key (checked non-null), the value
 * of the first source, and an ExecutorConfig pairing that key with the value of the provider held
 * inside the second source.
 */
package app.core;

public final class CombinedProvider implements Provider2 {
    public final Provider3 dispatcher = AppUtils.executorP;
    public final Provider3 firstSource;
    public final Provider3 secondSource;
    public CombinedProvider(FirstSourceProvider firstSource, SecondSourceProvider secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }
    @Override 
    public Object get() {
        Key key = Tags.key;
        Checks.checkNotNull(key);
        SourceValue sourceA = ((FirstSourceProvider) firstSource).get();
        SecondSourceProvider second = (SecondSourceProvider) secondSource;
        SourceValue sourceB = ((FirstSourceProvider) second.source).get();
        return new ServiceBundle2(key, sourceA, new ExecutorConfig(key, sourceB));
    }
}
