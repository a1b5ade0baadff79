/*
 * Zero-argument function that pushes the unit value into the owner view model's result stream
 * through ArrayUtils.emitWrapped, then returns that same unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultSupplier extends Lambda implements Function0
{
    public ResultSupplier(TextEditMenuProvider2 owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        // The stream is read from the owner when the function is called, not when it is built.
        MutableObservable<Resource<UnitValue>> it = this.owner.viewModel.result;
        UnitValue unitValue = UnitValue.INSTANCE;

        ArrayUtils.emitWrapped(it, unitValue);
        return unitValue;
    }

    public final TextEditMenuProvider2 owner;
}
