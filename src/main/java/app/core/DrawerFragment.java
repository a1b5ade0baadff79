package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Hosts a drawer layout with a navigation pane and a main content area whose fragment is swapped
 * by view-model events.
 */
public final class DrawerFragment extends HiltFragment2 {

    public static final int DEFAULT_INDEX = 0;
    public final LazyViewModel viewModel;

    public DrawerFragment() {
        DrawerFragment this_ = this;
        this.viewModel = ViewModelLazies.createViewModelLazy(
                this_, ReflectionHolder.getOrCreateKotlinClass(FrameViewModel.class),
                new ViewModelStoreGetter(this_), new ViewModelFactoryGetter(this_)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh create; after restore the fragment manager re-creates the navigation
        // fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            androidx.fragment.app.m childFragmentManager = this.getChildFragmentManager();
            androidx.fragment.app.a transaction = FragmentTransactions.begin(childFragmentManager, childFragmentManager);
            // The host activity must implement NavigationHostActivity or this cast throws.
            transaction.d(
                    eltatro.T2S.R.id.navigation_container,
                    ((NavigationHostActivity) this.getActivity()).createNavigationFragment(), null, 1
            );
            transaction.g();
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
                    // Clears the activity title so the previous screen's title does not linger
                    // over the new content.
                    activity.setTitle("");
                }
                androidx.fragment.app.m fragmentManager = owner.getChildFragmentManager();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                // Marks the new fragment as the primary navigation fragment before it replaces the
                // current content.
                transaction.n(content);
                transaction.e(eltatro.T2S.R.id.main_content, content);
                transaction.g();
                return UnitValue.INSTANCE;
            }
        }
        ReplaceContent content0 = new ReplaceContent();
        EventLiveData contentEvents = frameViewModel.store.content;
        // Observed with the fragment as owner rather than the view, because the fragment outlives
        // its view and the content events must still reach it.
        contentEvents.observe(this, new ContentReplacer(contentEvents, contentEvents, content0));

        EventLiveData navigationEvents = ((FrameViewModel) this.viewModel.getValue()).navigationEvents;
        navigationEvents.observe(this, new SettingsObserver(navigationEvents, navigationEvents, this));
    }

    @Override
    public boolean onBackPressed() {
        // The binding is null when no view exists; then back is not consumed.
        DrawerLayout drawerLayout = (DrawerLayout) this.binding;
        if (drawerLayout != null) {
            // 8388611 is Gravity.START, so only the start-edge drawer is checked.
            View drawView = drawerLayout.e(8388611);
            // Consumes back only while that drawer is open, closing it instead of leaving the
            // screen.
            if (drawView != null && DrawerLayout.l(drawView)) {
                drawerLayout.d(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        FrameViewModel frameViewModel = (FrameViewModel) this.viewModel.getValue();
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // The listener gets the layout so it can hide the keyboard when the drawer moves.
        drawerLayout.a(new DrawerKeyboardHider(drawerLayout));

        EventLiveData lockedState = frameViewModel.lockedState;
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed.
        lockedState.observe(lifecycleOwner, new DrawerStateObserver(lockedState, lockedState, drawerLayout));
    }
}
