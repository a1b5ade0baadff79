/*
 * The navigator view model is created lazily from this activity's store, default factory and
 * creation extras. It therefore survives configuration changes and is shared with fragments scoped
 * to the activity. On a fresh start the drawer fragment is added with commitNow, so it exists
 * before onCreate returns.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

/**
 * Base of the main screen: its content is a drawer (DrawerFragment) with the navigation pane from
 * {@link #createNavigationFragment()} and one page at a time in the main area. The navigator
 * ({@link FrameViewModel}, scoped to this activity) holds the current page; pushing a page puts
 * its fragment in the main area. Back first closes an open drawer.
 */
public abstract class MainScreenActivity extends HostActivity implements NavigationHostActivity {
    public final ViewModelLazy navigator = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FrameViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    /**
     * The first call creates or retrieves the view model; later calls return the cached instance.
     */
    public final FrameViewModel getNavigator() {
        return (FrameViewModel) this.navigator.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the drawer itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DrawerFragment()).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a DrawerFragment in the content container gets first say; if it reports the press
        // handled, the default back handling is skipped.
        Fragment content = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (content instanceof DrawerFragment && ((DrawerFragment) content).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
