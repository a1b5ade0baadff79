package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Fragment hosting a toolbar container and restoring a saved toolbar height.
 */
public class ToolBarFragment2 extends LayoutFragment {

    public static final int STABILITY;
    public final LazyViewModel viewModel;
    public FrameLayout toolbarContainer;

    public boolean titleVisible;

    static {
        STABILITY = 0;
    }

    // Browser
    public ToolBarFragment2(int variant) {
        super(eltatro.T2S.R.layout.browser_tool_bar);
        final OwnerFactory ownerFactory = new OwnerFactory(this);
        viewModel = CoroutineUtils.newAsyncHolder(
                this,
                Reflection.getOrCreateKotlinClass(ToolbarViewModel.class),
                new ViewModelStoreFactory(ownerFactory),
                null
        );
    }

    /**
     * Uses the widget toolbar layout, with the view model store taken from this fragment.
     */
    public ToolBarFragment2() {
        super(eltatro.T2S.R.layout.widget_tool_bar);
        final OwnerGetter ownerGetter = new OwnerGetter(this);
        viewModel = CoroutineUtils.newAsyncHolder(
                this,
                Reflection.getOrCreateKotlinClass(ToolbarViewModel.class),
                new ViewModelStoreGetter(ownerGetter),
                null
        );
    }

    @Override
    public void R(Bundle bundle) {
        super.R(bundle);
        final FragmentManager manager = t();
        final BackStackWatcher callback = new BackStackWatcher(this);
        // The listener list of the manager is created on first use before this callback is added.
        if (manager.mBackStackChangeListeners == null) manager.mBackStackChangeListeners = new ArrayList<>();
        manager.mBackStackChangeListeners.add(callback);
    }

    @Override
    public final void W() {
        super.W();
        // Drops the view reference when the view goes away, so updateToolbarMargin then does
        // nothing.
        toolbarContainer = null;
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        final TypedArray ta = context.obtainStyledAttributes(attrs, ComposableLambdas.TOOLBAR_ATTRS, 0, 0);
        // Stores the inflated height under "MSH", the key the view model reads; -1 when the
        // attribute is absent.
        O0().putInt("MSH", ta.getDimensionPixelSize(0, -1));
        ta.recycle();
    }

    @Override
    public final void onContentViewCreated(View view, Activity2 groups, Bundle savedInstanceState) {
        super.onContentViewCreated(view, groups, savedInstanceState);
        this.toolbarContainer = (FrameLayout) view.findViewById(eltatro.T2S.R.id.toolbar_container);
        // A saved height of 0 or more is applied after the view is laid out; -1 means none.
        if (((ToolbarViewModel) viewModel.getValue()).savedHeight >= 0) {
            final int savedHeight = ((ToolbarViewModel) viewModel.getValue()).savedHeight;
            view.post(new ToolbarHeightApplier(groups, view, this, savedHeight));
        } else {
            this.updateToolbarMargin();
        }
    }

    public final void updateToolbarMargin() {
        final View view = this.toolbarContainer;
        if (view == null) return;
        final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
        // 21 = scroll | enterAlways | snap
        layoutParams.scrollFlags = this.titleVisible && t().c_3.g().isEmpty()
                ? 21
                : 0;
        view.requestLayout();
    }

    public final void showFragment(SearchFragment fragment) {
        // Does nothing when M() returns true.
        if (this.M()) return;
        final FragmentManager manager = t();
        final BackStackRecord transaction = new BackStackRecord(manager);
        transaction.e(eltatro.T2S.R.id.toolbar_container, fragment);
        transaction.n(fragment);
        final String name = this.a0;
        // Same check the library makes when adding to the back stack; without it the flag could
        // not be set.
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.mAddToBackStack = true;
        transaction.mName = name;
        // Commits the transaction, which is added to the back stack under this fragment's name.
        transaction.g();
    }

    public static final class ToolbarViewModel extends ResourceRegistry {

        public int savedHeight;

        public ToolbarViewModel(SavedState savedState) {
            final Integer height = (Integer) savedState.get("MSH");
            // -1 when there is no "MSH" entry, meaning no saved height.
            this.savedHeight = height != null ? height : -1;
        }
    }
}
