/*
 * Zero-argument callback that shuts down the owning screen's view model when invoked and returns
 * UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ShutdownAction extends Lambda implements DismissCallback
{
    public final TextProcessEditScreen owner;
    
    public ShutdownAction(final TextProcessEditScreen owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        this.owner.viewModel.shutdown();
        return UnitValue.INSTANCE;
    }
}
