package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltFragmentBase extends FragmentBase implements Producer {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        // This path does not call super; it sets the called flag itself so the fragment's
        // super-call check still passes.
        this.called = true;

        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;

        // A retained fragment reattached to a different activity would keep a stale wrapper, so
        // that case is rejected.
        boolean contextAttached = wrapper == null || ComponentManager.findActivity(wrapper) == activity;

        Assertions2.check(
                contextAttached,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContextWrapper();
        // Injection runs once whichever onAttach overload fires first; the cast assumes the
        // subclass is TtsEaDialogFragment.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ComponentEntry) this.produce()).injectFragment((TtsEaDialogFragment)this);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ComponentEntry) this.produce()).injectFragment((TtsEaDialogFragment)this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt fragment context.
        ViewComponentManager$FragmentContextWrapper wrapper =
                new ViewComponentManager$FragmentContextWrapper(defaultInflater, this);
        return defaultInflater.cloneInContext(wrapper);
    }

    @Override
    public final Object produce() {
        // Double-checked lazy creation under componentLock; componentManager is volatile for safe
        // publication.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.c();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(parentContext, this);
            // Recorded once, so getContext() can still return the wrapper after the parent context
            // is gone.
            this.hasParentContext = ContextChecker.isFragmentContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        boolean hasContent = super.getContext() != null;
        // Returns null only when there is no parent context and none was recorded as a fragment
        // context.
        if (!hasContent) {
            if (!this.hasParentContext) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.p.b getDefaultViewModelProviderFactory() {
        androidx.lifecycle.p.b original = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models can receive injected dependencies.
        return ViewModelFactories.forFragment(this, original);
    }
}
