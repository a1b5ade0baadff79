package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.TextEditVM;

/**
 * Inflates the file-save menu and ties item visibility to the view model's live file state.
 */
public final class TextEditMenuProvider implements LifecycleFragment.MenuProvider {

    public final TextEditVM viewModel;

    public TextEditMenuProvider(TextEditVM textEditVM) {
        this.viewModel = textEditVM;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater, LifecycleWrapper owner) {
        menuInflater.inflate(R.menu.file_text_save, menu);
        // Checked state is read once from the preferences; later changes to AutoSave are not
        // reflected until the menu is inflated again.
        boolean isAutoSaveEnabled = AppPrefs.instance.preferences.getBoolean("AutoSave", false);
        MenuItem menuItemAutoSave = menu.findItem(R.id.action_auto_save_file);
        menuItemAutoSave.setChecked(isAutoSaveEnabled);
        menuItemAutoSave.setOnMenuItemClickListener(new AutoSaveClickListener());
        androidx.lifecycle.h lifecycleEvent = owner.registry;
        MenuItem menuItemSave = menu.findItem(R.id.action_save_file);
        menuItemSave.setOnMenuItemClickListener(new SaveClickListener(lifecycleEvent, this));
        androidx.lifecycle.h lifecycleEvent2 = owner.registry;
        MenuItem menuItemSaveAs = menu.findItem(R.id.action_save_as);
        menuItemSaveAs.setOnMenuItemClickListener(new SaveAsClickListener(lifecycleEvent2, this));
        // Save-as and auto-save visibility follow dirtyState.
        LiveData dirtyState = this.viewModel.fileModel.dirtyState;
        SaveAsVisibilityAction saveAsVisibility = new SaveAsVisibilityAction(menuItemSaveAs, menuItemAutoSave);
        // Observers are bound to the menu owner's lifecycle, so they stop when that owner is
        // destroyed.
        dirtyState.g(owner, new ResultDispatcher(1, saveAsVisibility));
        LiveData savable = this.viewModel.fileModel.savable;
        SavableVisibilityAction saveVisibility = new SavableVisibilityAction(menuItemSave);
        savable.g(owner, new ActionInvoker(1, saveVisibility));
        androidx.lifecycle.h lifecycleEvent3 = owner.registry;
        MenuItem menuItemReload = menu.findItem(R.id.action_reload);
        menuItemReload.setOnMenuItemClickListener(new ReloadClickListener(lifecycleEvent3, this));
        // Reload also follows dirtyState, not savable.
        LiveData reloadState = this.viewModel.fileModel.dirtyState;
        MenuVisibilityAction reloadVisibility = new MenuVisibilityAction(menuItemReload);
        reloadState.g(owner, new ActionDispatcher(1, reloadVisibility));
        androidx.lifecycle.h lifecycleEvent4 = owner.registry;
        MenuItem menuItemEa = menu.findItem(R.id.action_ea);
        menuItemEa.setOnMenuItemClickListener(new EaClickListener(lifecycleEvent4, this));
        androidx.lifecycle.h lifecycleEvent5 = owner.registry;
        MenuItem menuItemShare = menu.findItem(R.id.action_share);
        menuItemShare.setOnMenuItemClickListener(new ShareClickListener(lifecycleEvent5, this));
    }
}
