package app.core;

import java.util.concurrent.Executor;

/**
 * Builds a new jq6 on every get(), taking an Executor, an xm1, a yq6 and a zf5 from its four
 * providers in that order, so no jq6 is ever reused.
 */
public final class JobRunnerProvider implements xp1 {
    public final gc4<Executor> executorProvider;
    public final gc4<xm1> dataProvider;
    public final gc4<yq6> workProvider;
    public final gc4<zf5> syncProvider;

    public JobRunnerProvider(gc4 executorProvider, gc4 dataProvider, gc4 workProvider, gc4 syncProvider) {
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.workProvider = workProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public final Object get() {
        return new jq6(this.executorProvider.get(), this.dataProvider.get(), this.workProvider.get(), this.syncProvider.get());
    }
}
