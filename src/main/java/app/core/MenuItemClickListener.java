/*
 * Handles a menu item click by setting the text edit view model's active state to false. Returning
 * true marks the click as consumed.
 */
package app.core;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	public final TextEditMenuProvider2 owner;

	public MenuItemClickListener(TextEditMenuProvider2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		TextEditViewModel viewModel = owner.viewModel;
		viewModel.activeState.update(Boolean.FALSE);
		return true;
	}
}
