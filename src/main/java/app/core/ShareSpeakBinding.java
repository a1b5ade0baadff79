/*
 * Data-binding base class that holds direct references to its bound views and the bound view
 * model: an edit button, a title input, edit and delete icons, and an action menu view. Subclasses
 * implement setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareSpeakBinding extends ViewDataBinding {
   public static final int NO_FLAGS = 0;
   public ShareSpeakViewModel viewModel;
   public final AppCompatImageView editButton;
   public final EditText titleInput;
   public final ImageView editIcon;
   public final ImageView deleteIcon;
   public final ActionMenuView toolbar;

   public ShareSpeakBinding(Object bindingComponent, View view, AppCompatImageView customButtonView, ActionMenuView composeView2, EditText editText, ImageView imageView, ImageView imageView2) {
      // The 2 is ViewDataBinding's count of observable local fields for this binding.
      super(bindingComponent,view,2);

      this.editButton = customButtonView;
      this.toolbar = composeView2;
      this.titleInput = editText;
      this.editIcon = imageView;
      this.deleteIcon = imageView2;
   }
   public abstract void setViewModel(ShareSpeakViewModel viewModel);
}
