package eltatro.T2S.widgets.toolbar;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.core.Activity2;
import app.core.CoroutineUtils;
import core.DrawerNavigationListener;
import app.core.FrameViewModel;
import app.core.LazyViewModel;
import app.core.ReflectionHolder;
import app.core.ToolBarFragment2;
import eltatro.T2S.R;

/**
 * Defines Bar with a "Drawer" navigation
 */
public class NavToolBar extends ToolBarFragment2 {

	public NavToolBar() {
		// The view model is resolved lazily from the host activity's store and factory.
		viewModel2 = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(FrameViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
	}

	// The layout argument is not forwarded; the base always receives 0
	public NavToolBar(@LayoutRes int layout) {
		// The layout argument is not forwarded, and the base always receives 0.
		super(0);
		// This uses the Alt suppliers, which also read from the host activity.
		viewModel2 = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(FrameViewModel.class), new ViewModelStoreSupplierAlt(this), new ViewModelFactorySupplierAlt(this));
	}

	public final LazyViewModel viewModel2;

	@Override
	public void configureToolbar(@NonNull final Toolbar mToolbar, @NonNull final Activity2 source, Bundle savedInstanceState) {
		// Reading the value here resolves the lazy view model, so a host activity must be present.
		FrameViewModel viewModel = (FrameViewModel) viewModel2.getValue();

		mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
		mToolbar.setNavigationContentDescription(R.string.navigation_drawer_open);
		// Tapping the menu icon is passed to DrawerNavigationListener with the shared view model.
		mToolbar.setNavigationOnClickListener(new DrawerNavigationListener(viewModel));
	}

	public static final int STABILITY = 0;
}
