/*
 * Zero-argument callback that emits UnitValue.INSTANCE into the owner model's events and returns
 * UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ResultSupplier3 extends Lambda implements DismissCallback {
    public final ComposerHost owner;

    public ResultSupplier3(ComposerHost owner) {
        super(0);

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        PlatformUtils.emitWrapped(this.owner.model.events, UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
