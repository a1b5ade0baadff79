/*
 * Menu provider for the text editor. It inflates the editing menu and keeps item visibility and
 * enablement in step with the view model's live data. Clicks on items become view-model changes or
 * one-shot events.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.TextEditVM;
import kotlin.Unit;

public final class TextEditMenuProvider2 implements MenuProvider {
	public final Fragment owner;
	public final TextEditVM viewModel;

	public TextEditMenuProvider2(Fragment owner, TextEditVM viewModel) {
		this.owner = owner;
		this.viewModel = viewModel;
	}

	@Override
	public final void onCreateMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.file_text_edit, menu);
		MenuItem startEdit = menu.findItem(R.id.action_start_edit);
		MenuItem finishEdit = menu.findItem(R.id.action_finish_edit);
		MenuItem finishAndSave = menu.findItem(R.id.action_finish_edit_and_save);
		MenuItem undo = menu.findItem(R.id.action_undo);
		MenuItem redo = menu.findItem(R.id.action_redo);
		MenuItem clear = menu.findItem(R.id.action_clear_text);
		// Observers are tied to the owner's view, so they stop when it ends.
		// Editing state drives start edit, undo, redo and finish edit at once; finish-and-save is
		// offered only for a document with a file to save to.
		viewModel.isEditing.observe(owner.getViewLifecycleOwner(), editing -> {
			startEdit.setVisible(!editing);
			finishEdit.setVisible(editing);
			// The file link is read only when the editing state changes, so a link added during
			// editing leaves finish-and-save hidden until the next change.
			finishAndSave.setVisible(editing && Boolean.TRUE.equals(viewModel.fileModel.getHasLink().getValue()));
			undo.setVisible(editing);
			redo.setVisible(editing);
		});
		// Undo item follows canUndo; redo follows canRedo.
		viewModel.canUndo.observe(owner.getViewLifecycleOwner(), undo::setEnabled);
		viewModel.canRedo.observe(owner.getViewLifecycleOwner(), redo::setEnabled);
		// Clear text is enabled while canCopy is true.
		viewModel.canCopy.observe(owner.getViewLifecycleOwner(), clear::setEnabled);
	}

	@Override
	public final boolean onMenuItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_start_edit) {
			viewModel.isEditing.setValue(Boolean.TRUE);
		} else if (id == R.id.action_finish_edit) {
			viewModel.isEditing.setValue(Boolean.FALSE);
		} else if (id == R.id.action_finish_edit_and_save) {
			// Editing is ended first, and then the file model saves.
			viewModel.isEditing.setValue(Boolean.FALSE);
			viewModel.fileModel.save();
		} else if (id == R.id.action_undo) {
			// Undo and redo are sent as fresh ConsumableValue events, so each press can be handled
			// once.
			viewModel.undoEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
		} else if (id == R.id.action_redo) {
			viewModel.redoEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
		} else if (id == R.id.action_clear_text) {
			TextDocument document = viewModel.currentDocument.getValue();
			if (document != null) {
				// With no current document, clear does nothing but still reports the item as
				// handled.
				document.setText("");
			}
		} else {
			// Unknown ids return false, so the item is reported as not handled here.
			return false;
		}
		return true;
	}
}
