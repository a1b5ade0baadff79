/*
 * Injects the battery help dialog once, on its first attach, through a fragment component manager
 * that is created on first use and then kept. Its view is a ComposeView whose content comes from
 * the subclass's createContent, which receives that same view. generatedComponent always goes
 * through the one manager.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated injecting base of the notification help dialog ({@link BatteryHelpFragment}): injects
 * it once, on the first attach, and shows the content the subclass creates in a ComposeView.
 */
public abstract class AlertFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public boolean injected;
    private FragmentComponentManager componentManager;

    public AlertFragment() {
    }

    /**
     * The dialog's content; the view it is shown in is given so the content can reach it.
     */
    public abstract ComposableContent4 createContent(ComposeView scope);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach can run again after the fragment is detached and attached; the flag keeps
        // injection to a single time per instance.
        if (!this.injected) {
            this.injected = true;
            ((BaseHost) generatedComponent()).injectSetupFragment((BatteryHelpFragment) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ComposeView is created on every onCreateView, and the subclass builds fresh
        // content for it each time.
        ComposeView view = new ComposeView(inflater.getContext());
        ComposableContent4Kt.setScreen(view, createContent(view));
        return view;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The manager is created lazily and cached, so every generatedComponent call asks the same
        // manager.
        if (this.componentManager == null) {
            this.componentManager = new FragmentComponentManager(this);
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
