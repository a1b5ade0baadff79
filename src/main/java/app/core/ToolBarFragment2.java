/*
 * Fragment hosting a toolbar container inside an AppBarLayout, with a child back stack for
 * fragments shown over it. A dimension from the layout attribute is stored in the arguments under
 * MSH and reaches ToolbarViewModel through its SavedStateHandle. On view creation the fragment
 * either posts a layout runnable with that height or sets the container's scroll flags directly.
 * Scrolling is enabled only while the title is visible and the child back stack is empty.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public class ToolBarFragment2 extends LayoutFragment {

    public static final int STABILITY;
    public static final int DEFAULT_MARGIN = 0;
    public final Lazy viewModel;
    public FrameLayout toolbarContainer;

    public boolean titleVisible;

    static {
        STABILITY = 0;
    }

    // Browser
    public ToolBarFragment2(int variant) {
        super(eltatro.T2S.R.layout.browser_tool_bar);
        final OwnerFactory ownerFactory = new OwnerFactory(this);
        // The view model is scoped to this fragment's own store, resolved lazily through
        // OwnerFactory, and created with the fragment's default extras, which carry its arguments
        // into the SavedStateHandle.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ToolbarViewModel.class),
                new ViewModelStoreFactory(ownerFactory),
                this::getDefaultViewModelCreationExtras,
                null
        );
    }

    public ToolBarFragment2() {
        super(eltatro.T2S.R.layout.widget_tool_bar);
        final OwnerGetter ownerGetter = new OwnerGetter(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ToolbarViewModel.class),
                new ViewModelStoreGetter(ownerGetter),
                this::getDefaultViewModelCreationExtras,
                null
        );
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final FragmentManager manager = getChildFragmentManager();
        final BackStackWatcher callback = new BackStackWatcher(this);
        // Listens on the child manager, so it sees back stack changes made by showFragment.
        manager.addOnBackStackChangedListener(callback);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference so updateToolbarMargin does nothing until a new view is
        // created.
        toolbarContainer = null;
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        final TypedArray ta = context.obtainStyledAttributes(attrs, eltatro.T2S.R.styleable.ToolBarFragment2, 0, 0);
        // Stores -1 when the attribute is absent, which ToolbarViewModel treats as no saved
        // height.
        getOrCreateArguments().putInt("MSH", ta.getDimensionPixelSize(0, -1));
        ta.recycle();
    }

    @Override
    public final void onContentViewCreated(View view, LifecycleOwner groups, Bundle savedInstanceState) {
        super.onContentViewCreated(view, groups, savedInstanceState);
        this.toolbarContainer = (FrameLayout) view.findViewById(eltatro.T2S.R.id.toolbar_container);
        // A saved height of 0 or more defers the work to a runnable posted to the view; otherwise
        // the scroll flags are applied at once.
        if (((ToolbarViewModel) viewModel.getValue()).savedHeight >= 0) {
            final int savedHeight = ((ToolbarViewModel) viewModel.getValue()).savedHeight;
            view.post(new ToolbarLayoutRunnable(groups, view, this, savedHeight));
        } else {
            this.updateToolbarMargin();
        }
    }

    public final void updateToolbarMargin() {
        final View view = this.toolbarContainer;
        if (view == null) return;
        // Example: a visible title with zero child back stack entries gives flags 21, while one
        // entry or a hidden title gives 0, so the toolbar no longer scrolls with content.
        final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
        // 21 = scroll | enterAlways | snap
        layoutParams.setScrollFlags(this.titleVisible && getChildFragmentManager().getBackStackEntryCount() == 0
                ? 21
                : 0);
        // Makes the changed scroll flags take effect in the next layout.
        view.requestLayout();
    }

    // The search bar (SearchFragment, out of the build) takes the served Fragment type.
    public final void showFragment(Fragment fragment) {
        // Does nothing once the state is saved.
        if (this.isStateSaved()) return;
        final FragmentManager manager = getChildFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // The fragment goes into the toolbar container and becomes the primary navigation fragment
        // of the child manager.
        transaction.add(eltatro.T2S.R.id.toolbar_container, fragment);
        transaction.setPrimaryNavigationFragment(fragment);
        final String name = this.getTag();
        // Uses this fragment's tag as the back stack entry name; a null tag gives an unnamed
        // entry.
        transaction.addToBackStack(name);
        transaction.commit();
    }

    public static final class ToolbarViewModel extends ViewModel {

        public int savedHeight;

        public ToolbarViewModel(SavedStateHandle savedState) {
            final Integer height = (Integer) savedState.get("MSH");
            // Defaults to -1 when no MSH value was stored.
            this.savedHeight = height != null ? height : -1;
        }
    }
}
