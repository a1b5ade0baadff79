package app.core;

import java.util.Set;

public final class SetSupplier implements StateSource {
    public final Provider3 source;

    public SetSupplier(ProviderSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Set value = ((ProviderSource) this.source).get();
        return new SetHolder(value);
    }
}
