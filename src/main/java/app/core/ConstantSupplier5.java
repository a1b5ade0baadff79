/*
 * ProviderFactory in which kind zero yields a new ai9 on every get, so no two callers share it.
 */
package app.core;

public final class ConstantSupplier5 implements ProviderFactory {
    public final int kind;

    public ConstantSupplier5(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any non-zero kind hands out the shared instance
        if (this.kind != 0) {
            Key instance = Tags.a;
            // Tags.a goes through Checks.U before it is returned.
            Checks.U(instance);
            return instance;
        }
        return new ai9();
    }
}
