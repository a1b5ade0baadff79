/*
 * Data-binding base for a page-loading screen, exposing its back and forward buttons, URL field
 * and root layout, with subclasses binding the view model.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import eltatro.T2S.file.module.LoadWebPageVM;

public abstract class FileViewBinding extends ViewDataBinding {
   /**
    * Null until a view model is assigned.
    */
   public LoadWebPageVM viewModel;
   public final AppCompatImageButton backButton;
   public final AppCompatImageButton forwardButton;
   public final TextInputEditText urlInput;
   public final LinearLayout layoutRoot;

   public abstract void bindViewModel(LoadWebPageVM viewModel);

   public FileViewBinding(Object bindingComponent, View root, LinearLayout layoutRoot, AppCompatImageButton backButton, AppCompatImageButton forwardButton, TextInputEditText urlInput) {
      // The 4 is ViewDataBinding's count of locally observed fields, so it must match what the
      // subclass observes.
      super(bindingComponent, root, 4);
      this.layoutRoot = layoutRoot;
      this.backButton = backButton;
      this.forwardButton = forwardButton;
      this.urlInput = urlInput;
   }
}
