/*
 * Base fragment that connects a fragment to Hilt injection. On attach it wraps the host context,
 * gets its component through a lazily built ComponentManager and runs injection once. It then
 * serves the wrapped context through getContext and the layout inflater. ensureContextWrapper must
 * run before the wrapper is read, and both onAttach overloads and getContext call it first.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment4 extends BaseFragment4 implements Producer {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        called = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A second attach is allowed only when the existing wrapper unwraps to the same activity,
        // so a fragment reattached to a different activity fails this check.
        Checks.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Whichever onAttach overload runs first performs injection, and the flag stops the other
        // overload from refreshing the component again.
        if (!this.injected) {
            this.injected = true;
            Refreshable3 component = (Refreshable3) this.produce();
            InjectedFragment fragment = (InjectedFragment) this;
            component.refresh();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Refreshable3 component = (Refreshable3) this.produce();
            InjectedFragment fragment = (InjectedFragment) this;
            component.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override // app.core.Producer
    public final Object produce() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each building a
        // ComponentManager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.produce();
    }

    // Lazily wraps the base context so Hilt can resolve the fragment's components
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // Records whether the base context is a Hilt context. getContext uses this to decide
            // whether it may build a wrapper when the base context is null.
            this.contextReady = HiltContextCheck.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.p.b getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }
}
