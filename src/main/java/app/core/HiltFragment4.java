/*
 * Fragment base that wraps its context in a ViewComponentManager.FragmentContextWrapper and lazily
 * creates an o32 component manager. It injects itself at most once, on attach. Both attach paths,
 * P with an Activity and Q with a Context, first call ensureContext. They then inject through the
 * component cast to FragmentInjector, but only if injected is still false. v hands out the wrapper
 * instead of the raw context, Y clones the layout inflater around a wrapper, and w routes the
 * view-model factory through x41.b.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.core.f72;
import app.core.o32;
import app.core.t7;
import app.core.wm0;
import app.core.x41;
import app.core.z32;

/**
 * Abstract base class for {@link androidx.fragment.app.Fragment} which also performs Hilt field
 * injection.
 */
public abstract class HiltFragment4 extends wm0 implements f72 {

    /**
     * Built once by ensureContext from the fragment's own context and reused afterwards, so every
     * caller of v gets the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;
    public volatile o32 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void P(Activity activity) {
        g0 = true;
        final ViewComponentManager.FragmentContextWrapper wrapper1 = contextWrapper;
        boolean wrapperIsNotNegated;
        // The check holds on the first attach, when there is no wrapper yet, or when o32.b of the
        // existing wrapper is the same activity. Otherwise t7.u receives false along with the
        // message about differing contexts.
        if (wrapper1 == null || o32.b(wrapper1) == activity) {
            wrapperIsNotNegated = true;
        } else {
            wrapperIsNotNegated = false;
        }
        t7.u(
                wrapperIsNotNegated,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContext();

        // The injected flag limits injection to a single run across P and Q.
        if (!injected) {
            injected = true;
            final FragmentInjector module = (FragmentInjector) this.c();
            final InjectedFragment fragment = (InjectedFragment) this;
            module.inject();
        }
    }

    @Override
    public final void Q(final Context activity) {
        super.Q(activity);
        ensureContext();
        if (!injected) {
            injected = true;
            final FragmentInjector module = (FragmentInjector) c();
            final InjectedFragment fragment = (InjectedFragment) this;
            module.inject();
        }
    }

    @Override
    public final LayoutInflater Y(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.Y(savedInstanceState);
        // The cloned inflater carries a wrapper around the original inflater, so views it inflates
        // get that wrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object c() {
        final Object isLocked = componentLock;
        // Double-checked locking: the volatile field plus the re-check inside the lock ensure only
        // one o32 is created, even when c is called from several threads.
        if (componentManager == null) {
            synchronized (isLocked) {
                if (componentManager == null) {
                    componentManager = new o32(this);
                }
            }
        }
        return componentManager.c();
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            final Context context = super.v();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // Records z32.a for the raw context; v later uses it to decide whether to return null
            // while the raw context is null.
            contextInitialized = z32.a(super.v());
        }
    }

    @Override
    public final Context v() {
        // Returns null only when there is no raw context and the flag set in ensureContext is
        // false; otherwise it builds the wrapper if needed and returns it.
        if (super.v() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory w() {
        return x41.b(
                this, super.w());
    }
}
