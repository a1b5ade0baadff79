/*
 * A one-argument function applied to each new premium state. A SingletonState.Done value sets the
 * container to GONE, which also frees its layout space. Any other value sets it to VISIBLE.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the drawer's ad container: hidden while the premium state is on (Done), shown otherwise.
 */
public final class ContainerStateBinder implements Function1<Object, Unit> {
    public final ViewGroup container;
    public final LifecycleOwner owner;
    public final FileNavFragment fragment;

    public ContainerStateBinder(ViewGroup container, LifecycleOwner owner, FileNavFragment fragment) {
        this.container = container;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object state) {
        // instanceof is false for null, so a missing state shows the container.
        container.setVisibility(state instanceof SingletonState.Done ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
