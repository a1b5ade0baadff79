/*
 * Provider that, on every a() call, asks its three providers for values in fixed order, first,
 * set, then last, and wraps them in a new ob9, so nothing is cached between calls.
 */
package app.core;

import java.util.Set;

import app.core.ff0;
import app.core.kb9;
import app.core.ob9;
import app.core.pza;
import app.core.vza;
import app.core.xza;

public final class SetBindingProvider implements pza {
    public final xza lastProvider;
    public final xza firstProvider;
    public final xza setProvider;

    public SetBindingProvider(xza first, vza set, xza last) {
        this.firstProvider = first;
        this.setProvider = set;
        this.lastProvider = last;
    }

    @Override
    public final Object a() {
        kb9 firstValue = (kb9) this.firstProvider.a();
        // The constructor only accepts a vza here, so this cast holds.
        Set collect = ((vza) this.setProvider).a();
        ff0 lastValue = (ff0) this.lastProvider.a();
        ob9 bindingResult = new ob9(firstValue, collect, lastValue);
        return bindingResult;
    }
}
