/*
 * Supplies the menu action for the text editor. It inflates the to-simple item, attaches a click
 * handler bound to the owner's lifecycle, and ties the item's enabled state to the view model's
 * canPaste LiveData. updateSaveState sets canPaste to whether the current document's display text
 * is non-empty.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.TextEditVM;

public final class ToSimpleMenuProvider implements LifecycleFragment.MenuActionListener {
   public final TextEditVM viewModel;

   public ToSimpleMenuProvider(TextEditVM viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onMenuHidden() {
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater inflater, LifecycleWrapper owner) {
      inflater.inflate(R.menu.file_text_edit_to_simple, menu);
      Lifecycle lifecycle = owner.lifecycle;
      MenuItem item = menu.findItem(R.id.action_to_simple);
      item.setOnMenuItemClickListener(new ToSimpleClickHandler(lifecycle, this));
      LiveData canPaste = this.viewModel.canPaste;
      MenuItemEnabler enabler = new MenuItemEnabler(item);
      // The observer is tied to owner, so LiveData delivers updates only while that owner's
      // lifecycle is active.
      canPaste.observe(owner, new UpdateForwarder(enabler));
   }

   @Override
   public final void updateSaveState() {
      TextEditVM viewModel = this.viewModel;
      TextDocument document = (TextDocument) viewModel.currentDocument.getValue();
      // When there is no current document, canPaste keeps its previous value.
      if (document != null) {
         viewModel.canPaste.setValue(document.getDisplayText().length() > 0);
      }

   }
}
