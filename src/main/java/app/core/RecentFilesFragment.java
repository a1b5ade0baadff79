package app.core;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.file.recent.RecentFilesVM;

import java.util.List;

/**
 * Container that swaps between an empty view and the file list as the recent files change.
 */
public final class RecentFilesFragment
   extends ContainerFragment {

   public final LazyViewModel recentFilesViewModel;
   public static final int INITIAL_INDEX = 0;
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view model comes from the activity's store, so it is shared with sibling fragments.
      LiveData data = ((RecentFilesVM)this.recentFilesViewModel.getValue()).recentFiles;
      final class RecentListHandler extends Lambda implements Lambda1 {
         public RecentListHandler() {
            super(1);
         }

         @Override
         public final Object invoke(Object o) {
            List list = (List) o;
            BaseFragment2 current = RecentFilesFragment.this.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            RecentFilesFragment owner;
            BaseFragment2 replacement;
            // A child is replaced only when the wrong kind is shown, so repeated emissions do not
            // rebuild the list.
            if (list.isEmpty()) {
               if (!(current instanceof EmptyFilesFragment)) {
                  owner = RecentFilesFragment.this;
                  replacement = new EmptyFilesFragment();
                  ChildFragments.replace(owner, replacement);
               }
            } else if (!(current instanceof FilesListFragment)) {
               owner = RecentFilesFragment.this;
               replacement = new FilesListFragment();
               ChildFragments.replace(owner, replacement);
            }
            return UnitValue.INSTANCE;
         }
      }
      RecentListHandler handler = new RecentListHandler();
      data.observe(this, new LambdaObserver(1, handler));
   }
   public RecentFilesFragment() {
      this.recentFilesViewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(RecentFilesVM.class), new RecentFilesOwnerProvider(this), new RecentFilesFactoryProvider(this));
   }
}
