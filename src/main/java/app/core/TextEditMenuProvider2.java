package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.TextEditVM;

/**
 * Builds the text edit menu and binds each item's click and visibility to the view model.
 */
public final class TextEditMenuProvider2 implements LifecycleFragment.MenuProvider {
	public final BaseFragment2 owner;
	public final TextEditVM viewModel;

	public TextEditMenuProvider2(BaseFragment2 owner, TextEditVM viewModel) {
		this.owner = owner;
		this.viewModel = viewModel;
	}
	
	@Override
	public final void onCreateMenu(Menu menu, MenuInflater inflater, LifecycleWrapper s) {
		// Text style menu is inflated first, so its item sits before the file edit items.
		inflater.inflate(R.menu.com_text_style, menu);
		menu.findItem(R.id.action_text_style).setOnMenuItemClickListener(new TextStyleClickListener(s.registry, this));
		inflater.inflate(R.menu.file_text_edit, menu);
		MenuItem item1 = menu.findItem(R.id.action_start_edit); // start edit
		item1.setOnMenuItemClickListener(new StartEditClickListener(this));
		// Observers are tied to the lifecycle wrapper s, so they stop when it ends.
		viewModel.saveEvent.observe(s, new SaveEventObserver(viewModel.saveEvent, viewModel.saveEvent, this));
		MenuItem item3 = menu.findItem(R.id.action_finish_edit_menu); // finish edit menu
		item3.setOnMenuItemClickListener(new FinishEditMenuClickListener(this));
		MenuItem item5 = menu.findItem(R.id.action_finish_edit_and_save); // finish edit and save
		item5.setOnMenuItemClickListener(new FinishEditAndSaveClickListener(this));
		MenuItem item7 = menu.findItem(R.id.action_finish_edit); // finish edit
		item7.setOnMenuItemClickListener(new FinishEditClickListener(this));
		// Undo events toggle the finish edit and finish-and-save items together.
		viewModel.fileModel.undoEvent.observe(s, new CallbackAdapter2(1, new MenuVisibilityAction(item7, item5)));
		MenuItem item9 = menu.findItem(R.id.action_undo); // undo
		item9.setOnMenuItemClickListener(new UndoClickListener(this));
		// Undo item follows canUndo; redo below follows canRedo.
		viewModel.canUndo.observe(s, new CallbackAdapter3(1, new UndoVisibilityAction(item9)));
		MenuItem item11 = menu.findItem(R.id.action_redo); // redo
		item11.setOnMenuItemClickListener(new RedoClickListener(this));
		viewModel.canRedo.observe(s, new ValueObserverAdapter(new RedoVisibilityAction(item11)));
		MenuItem item13 = menu.findItem(R.id.action_clear_text); // clear text
		item13.setOnMenuItemClickListener(new ClearTextClickListener(s.registry, this, s));
		// Clear text item follows canCopy, so it tracks whether there is text.
		viewModel.canCopy.observe(s, new ClearTextObserver(viewModel.canCopy, viewModel.canCopy, item13));
		MenuItem item15 = menu.findItem(R.id.tools);
		// Editing state drives start edit, undo, redo, tools and finish edit menu at once.
		viewModel.isEditing.observe(s, new MenuVisibilityAction3(viewModel.isEditing, viewModel.isEditing, item1, item9, item11, item15, item3));
		MenuItem item17 = menu.findItem(R.id.action_find); // find
		item17.setOnMenuItemClickListener(new FindClickListener(s.registry, this));
		MenuItem item18 = menu.findItem(R.id.action_remove_linebreak); // remove linebreak
		item18.setOnMenuItemClickListener(new RemoveLinebreakClickListener(s.registry, this));
	}
}
