package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class BaseHiltFragment extends BaseFragment implements Producer
{
    public final Object componentLock = new Object();
    public boolean contextInjected = false;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public boolean injected = false;

    public BaseHiltFragment()
    {
        super(eltatro.T2S.R.layout.logger_settings);
    }

    @Override
    public final void onAttach(Activity activity)
    {
        this.called = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        Assertions.assertTrue(wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();

        if (!this.injected)
        {
            this.injected = true;
            ((FragmentComponent) this.produce()).inject((LoggerSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        this.injectIfNeeded();

        if (!this.injected)
        {
            this.injected = true;
            ((FragmentComponent) this.produce()).inject((LoggerSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object produce()
    {
        if (this.componentManager == null)
            synchronized (this.componentLock)
            {
                if (this.componentManager == null)
                    this.componentManager = new ComponentManager(this);
            }

        return this.componentManager.getComponent();
    }

    @Override
    public final Context getContext()
    {
        if (super.getContext() == null && !this.contextInjected)
            return null;

        this.injectIfNeeded();

        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.p.b getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.createFragmentStateHolder(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded()
    {
        if (this.contextWrapper == null)
        {
            Context context = super.getContext();

            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextInjected = ContextChecker.needsWrapper(super.getContext());
        }
    }
}
