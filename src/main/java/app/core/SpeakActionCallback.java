/*
 * Action mode callback for text selection that adds a "speak from here" item. Choosing it moves
 * the view model's cursor to the selection start and closes the mode.
 */
package app.core;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.EditText;

public final class SpeakActionCallback implements ActionMode.Callback {
	public final EditTextBinder host;
	public final EditText editText;

	public SpeakActionCallback(EditTextBinder host, EditText editText) {
		this.host = host;
		this.editText = editText;
	}
	
	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		host.getClass();
		menu.add(0, R.id.speak_from_here, 0, ActionLabel.INSTANCE.getText(host, R.string.speak_from_here))
			.setShowAsAction(2);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports the menu as unchanged.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) { 
		if (item.getItemId() != R.id.speak_from_here) {
			return false;
		}
		final int selStart = ViewUtils.getTextSelection(editText).start;
		// A negative start means no selection; the item is then left unhandled and the mode stays
		// open.
		if (selStart >= 0) {
			this.host.viewModel.moveCursor(selStart);
		} else {
			return false;
		}
		mode.finish();
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {}
}
