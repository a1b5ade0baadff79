/*
 * Shared two-argument function that ignores its first argument. It casts the second to
 * FilteredFlow, invokes that object's items function and returns the result cast to
 * ProviderResult.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderSelector extends Lambda implements Function2
{
    public ViewModelProviderSelector()
    {
        super(2);
    }

    @Override
    public final Object invoke(Object it, Object items)
    {
        return (ProviderResult) ((FilteredFlow) items).items.invoke();
    }

    public static final ViewModelProviderSelector INSTANCE = new ViewModelProviderSelector();
}
