/*
 * Once the view and bindings exist, the layout's toolbar is installed as the action bar. Then two
 * empty hooks run in order, configureToolbar and onContentViewCreated, for subclasses to override.
 * getOrCreateArguments always returns a non-null Bundle.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the toolbar fragments: the layout's toolbar (R.id.toolbar) becomes the activity's action
 * bar, so it shows the activity's options menu, and {@link #configureToolbar} sets its navigation.
 */
public abstract class LayoutFragment extends BaseFragment2 {

    public LayoutFragment(int layoutId) {
        super(layoutId);
    }

    public final Bundle getOrCreateArguments() {
        // An empty Bundle is attached first so requireArguments cannot throw. setArguments throws
        // IllegalStateException once the fragment is added and its state is saved.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return requireArguments();
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        // null if the layout has no view with this id.
        Toolbar toolbar = view.findViewById(eltatro.T2S.R.id.toolbar);
        // Set first: the action bar takes over the navigation click, which configureToolbar sets.
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        configureToolbar(toolbar, owner, savedInstanceState);
        // Runs after the toolbar is set up, so content setup can already use the action bar.
        onContentViewCreated(view, owner, savedInstanceState);
    }

    public void configureToolbar(Toolbar toolbar, LifecycleOwner owner, Bundle savedInstanceState) {
    }

    public void onContentViewCreated(View view, LifecycleOwner owner, Bundle savedInstanceState) {
    }
}
