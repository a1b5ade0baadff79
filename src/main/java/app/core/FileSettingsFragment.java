/*
 * Fragment that passes the file settings layout to BaseFragment. Once views exist, it binds the
 * view, hands the binding the navigator and attaches an ExplorerClickListener to its actionView.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public final class FileSettingsFragment extends BaseFragment {
   public FileSettingsFragment() {
      super(eltatro.T2S.R.layout.file_settings_explorer_10);
   }

   @Override
   public final void onViewCreatedWithBindings(View contentView, LifecycleOwner navigator, Bundle savedInstanceState) {
      View view = contentView;
      int sdkInt = ViewDataBinding2.Z;
      DataBinderMapperImpl mapper = s01.a;
      // The view is bound with the same layout id given to the constructor, so the cast to
      // ViewDataBinding2 matches that layout.
      ViewDataBinding2 binding = (ViewDataBinding2) ViewDataBinding.j(eltatro.T2S.R.layout.file_settings_explorer_10, view, null);
      binding.S(navigator);

      FilePickConfig model = FilePickConfig.INSTANCE;
      binding.W();

      // A new listener is created each time the views are created.
      binding.actionView.setOnClickListener(new ExplorerClickListener());
   }
}
