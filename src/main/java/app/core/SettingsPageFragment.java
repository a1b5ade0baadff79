/*
 * Base for pages nested inside a settings page: subclasses name a layout, which is inflated
 * without attaching, and they receive the view-created callback together with its lifecycle owner
 * through their own abstract onViewCreated.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * A page shown inside a settings page: inflates {@link #getLayoutResId()} and reads the view model
 * of the page that hosts it.
 */
public abstract class SettingsPageFragment extends HostedFragment {
    public abstract int getLayoutResId();

    public abstract void onViewCreated(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        // Forwards unchanged, so subclasses get the same lifecycle owner that the base supplies
        // along with its bindings.
        onViewCreated(view, owner, savedInstanceState);
    }

    public final FragmentHost getParentPage() {
        // Exposes findHost under a final name, so subclasses reach the hosting page's view model
        // through it.
        return findHost();
    }
}
