/*
 * Hosts a drawer layout that has two child fragments: a navigation pane and the main content. Both
 * are driven by a FrameViewModel scoped to the activity. On first creation it adds the navigation
 * fragment that the activity builds. After that it observes the view model's content stream and
 * swaps each emitted fragment into the main area. It also observes navigation events and the
 * drawer's lock state.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DrawerFragment extends HiltFragment2 {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The navigator is the activity's, so the drawer, its navigation pane and the activity share
     * one.
     */
    public final Lazy viewModel;

    /**
     * All three suppliers go through requireActivity, so the view model comes from the activity's
     * store and factory rather than the fragment's. Reading viewModel before the fragment is
     * attached throws.
     */
    public DrawerFragment() {
        DrawerFragment this_ = this;
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this_, Reflection.getOrCreateKotlinClass(FrameViewModel.class),
                () -> this_.requireActivity().getViewModelStore(),
                () -> this_.requireActivity().getDefaultViewModelCreationExtras(),
                () -> this_.requireActivity().getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After a restore, the child fragment manager recreates
        // the navigation fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The cast requires the host activity to be a NavigationHostActivity; any other host
            // fails with ClassCastException.
            this.getChildFragmentManager().beginTransaction()
                    .add(eltatro.T2S.R.id.navigation_container,
                            ((NavigationHostActivity) this.getActivity()).createNavigationFragment())
                    .commit();
        }

        FrameViewModel frameViewModel = (FrameViewModel) this.viewModel.getValue();
        // Shows each emitted fragment in the main content area.
        final class ReplaceContent extends Lambda implements Function1 {
            public ReplaceContent() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                BaseFragment2 content = (BaseFragment2) value;
                BaseFragment2 owner = DrawerFragment.this;
                int index = DrawerFragment.DEFAULT_INDEX;
                Activity activity = owner.getActivity();
                if (activity != null) {
                    // Clears the activity title before the new content is shown. This step is
                    // skipped while the fragment has no activity.
                    activity.setTitle("");
                }
                FragmentManager fragmentManager = owner.getChildFragmentManager();
                // Making the content the primary navigation fragment lets the child fragment
                // manager hand back-stack pops to it. The replace call drops whatever main_content
                // held before.
                fragmentManager.beginTransaction()
                        .setPrimaryNavigationFragment(content)
                        .replace(eltatro.T2S.R.id.main_content, content)
                        .commit();
                return Unit.INSTANCE;
            }
        }
        ReplaceContent content0 = new ReplaceContent();
        ObservableState contentEvents = frameViewModel.store.content;
        // The fragment itself is the lifecycle owner here, not its view. Content keeps being
        // delivered across view recreation for as long as the fragment lives.
        contentEvents.observe(this, new ContentReplacer(contentEvents, contentEvents, content0));

        ObservableState navigationEvents = ((FrameViewModel) this.viewModel.getValue()).navigationEvents;
        navigationEvents.observe(this, new DrawerSettingsObserver(navigationEvents, navigationEvents, this));
    }

    /**
     * Asked by the main screen on back: closes an open drawer instead of leaving the screen.
     */
    public boolean onBackPressed() {
        // Without a view back is not consumed.
        DrawerLayout drawerLayout = (DrawerLayout) this.getView();
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState) {
        FrameViewModel frameViewModel = (FrameViewModel) this.viewModel.getValue();
        DrawerLayout drawerLayout = (DrawerLayout) view;
        drawerLayout.addDrawerListener(new DrawerKeyboardHider(drawerLayout));

        ObservableState lockedState = frameViewModel.lockedState;
        // This observer is tied to the view's lifecycle owner, so it stops when this view is
        // destroyed and never acts on a stale DrawerLayout.
        lockedState.observe(lifecycleOwner, new DrawerStateObserver(lockedState, lockedState, drawerLayout));
    }
}
