/*
 * Toolbar fragment that shows a drawer menu icon and sends taps on it through a ViewReadyEmitter
 * built with a FrameViewModel. The view model is obtained lazily from the host activity's
 * ViewModelStore and factory, with creation extras from requireActivity. Because the store belongs
 * to the activity, fragments in the same activity reach the same instance.
 */
package eltatro.T2S.widgets.toolbar;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.core.FrameViewModel;
import app.core.ToolBarFragment2;
import app.core.ViewReadyEmitter;
import eltatro.T2S.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Defines Bar with a "Drawer" navigation
 */
public class NavToolBar extends ToolBarFragment2 {

	public NavToolBar() {
		// Creating the Lazy touches no activity; the suppliers run only on the first getValue, so
		// the fragment must be attached by then.
		frameViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameViewModel.class), new ViewModelStoreSupplier(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactorySupplier(this));
	}

	// The layout argument is not forwarded; the base always receives 0
	public NavToolBar(@LayoutRes int layout) {
		super(0);
		// Same wiring as the no-argument constructor, but through the Alt supplier classes, whose
		// invoke bodies match the others.
		frameViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameViewModel.class), new ViewModelStoreSupplierAlt(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactorySupplierAlt(this));
	}

	public final Lazy frameViewModel;

	@Override
	public void configureToolbar(@NonNull final Toolbar mToolbar, @NonNull final LifecycleOwner source, Bundle savedInstanceState) {
		// The first access here resolves the lazy, so configureToolbar must run while the fragment
		// has a host activity.
		FrameViewModel viewModel = (FrameViewModel) frameViewModel.getValue();

		mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
		mToolbar.setNavigationContentDescription(R.string.navigation_drawer_open);
		// Tapping the menu icon asks the shared navigator to open the drawer.
		mToolbar.setNavigationOnClickListener(new ViewReadyEmitter(source, mToolbar, viewModel));
	}

	public static final int STABILITY = 0;
}
