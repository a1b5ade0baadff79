/*
 * Zero-argument lambda that builds a new TextEditVMFactory on each invoke from the owner fragment,
 * the owner's arguments bundle as it stands at call time, and the text editor fragment.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

public final class ViewModelFactoryProvider extends Lambda implements Lambda0 {
    public final Fragment2 owner;
    public final TextEditFragment fragment;

    public ViewModelFactoryProvider(Fragment2 owner, TextEditFragment fragment) {
        super(0);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment2 h = this.owner;
        Bundle bundle = h.arguments;
        return new TextEditVMFactory(h, bundle, this.fragment);
    }
}
