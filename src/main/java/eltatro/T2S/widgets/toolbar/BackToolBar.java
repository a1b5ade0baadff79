/*
 * Toolbar fragment that sets a back-arrow navigation icon, its accessibility description and a
 * BackNavigationListener bound to this fragment. configureToolbar reads the icon through
 * getNavigationIconRes, so a subclass can override that method to change it.
 */
package eltatro.T2S.widgets.toolbar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.core.Activity2;
import core.BackNavigationListener;
import app.core.ToolBarFragment2;
import eltatro.T2S.R;

/**
 * Defines Bar with a "back" navigation
 */
public class BackToolBar extends ToolBarFragment2 {

	public final int navigationIconRes;

	public BackToolBar() {
		navigationIconRes = R.drawable.ic_arrow_back_black_24dp;
	}

	@Override
	public final void configureToolbar(@NonNull Toolbar mToolbar, @NonNull Activity2 source, Bundle savedInstanceState) {
		mToolbar.setNavigationIcon(getNavigationIconRes());
		mToolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
		mToolbar.setNavigationOnClickListener(new BackNavigationListener(this));
	}

	public int getNavigationIconRes() {
		return navigationIconRes;
	}

	public static final int STABILITY = 0;
}
