/*
 * Menu provider for the text editor screen. It inflates the save menu, shows the stored auto-save
 * choice and keeps save, reload and auto-save visibility in step with the file model's live data.
 * Selections are routed to the file model or the shared preferences. onCreateMenu and
 * onMenuItemSelected share the "AutoSave" key, which defaults to false.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.TextEditVM;

public final class TextEditMenuProvider implements MenuProvider {

    public final Fragment owner;
    public final TextEditVM viewModel;

    public TextEditMenuProvider(Fragment owner, TextEditVM textEditVM) {
        this.owner = owner;
        this.viewModel = textEditVM;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.file_text_save, menu);
        boolean isAutoSaveEnabled = ModuleSettings.instance.preferences.getBoolean("AutoSave", false);
        // findItem returns null if the inflated menu lacks this id, which would fail on
        // setChecked.
        MenuItem menuItemAutoSave = menu.findItem(R.id.action_auto_save_file);
        menuItemAutoSave.setChecked(isAutoSaveEnabled);
        // Save and reload are offered for a document with a file behind it; save only while
        // the text differs from the file and auto save is off. Observers are tied to the owner's
        // view, so they stop when it ends.
        MenuItem menuItemSave = menu.findItem(R.id.action_save_file);
        MenuItem menuItemReload = menu.findItem(R.id.action_reload);
        // Each call to onCreateMenu registers new observers, so a menu rebuilt on the same view
        // adds more of them.
        viewModel.fileModel.getHasLink().observe(owner.getViewLifecycleOwner(), hasLink -> {
            menuItemAutoSave.setVisible(hasLink);
            menuItemReload.setVisible(hasLink);
        });
        // Save visibility follows the autoSave live data value directly.
        viewModel.fileModel.getAutoSave().observe(owner.getViewLifecycleOwner(), menuItemSave::setVisible);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_auto_save_file) {
            // The menu does not flip the check state itself, so it is inverted and written back
            // here before being stored.
            boolean checked = !item.isChecked();
            item.setChecked(checked);
            // apply writes the preference in the background, so this returns without waiting for
            // the disk write.
            ModuleSettings.instance.preferences.edit().putBoolean("AutoSave", checked).apply();
        } else if (id == R.id.action_save_file) {
            viewModel.fileModel.save();
        } else if (id == R.id.action_reload) {
            viewModel.fileModel.reload();
        } else if (id == R.id.action_share) {
            viewModel.fileModel.share();
        } else {
            // Returning false leaves unknown items to other menu providers or the host.
            return false;
        }
        return true;
    }
}
