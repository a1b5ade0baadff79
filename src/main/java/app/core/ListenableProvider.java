/*
 * Supplies a client paired with its executor, chosen by kind. For a nonzero kind, source is a
 * ClientModule whose context builds a ContextClient, and factory supplies the executor. For kind
 * 0, factory supplies a DefaultClient, which is paired with the direct executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ListenableProvider implements Provider2 {
    public final int kind;
    public final Object source;
    public final Provider3 factory;

    public ListenableProvider(Object service, Provider3 factory, int kind) {
        this.kind = kind;
        this.source = service;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        if (this.kind != 0) {
            ClientModule module = (ClientModule) this.source;
            Executor executor = (Executor) this.factory.get();
            ClientContext context = module.context;
            return new Tuple(new ContextClient(context), executor);
        }
        DefaultClient client = (DefaultClient) this.factory.get();
        return new Tuple(client, Tags.DIRECT_EXECUTOR);
    }
}
