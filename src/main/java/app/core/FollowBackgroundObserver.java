/*
 * Reacts to a property change by copying a colour into the view model's primary source when its
 * colour source is one of two follow modes, taking the text colours in one mode and the secondary
 * source in the other; any other mode leaves it untouched.
 */
package app.core;

public final class FollowBackgroundObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {
   public final androidx.databinding.Observable $owner;
   public final ThemeManager $viewModel;

   public FollowBackgroundObserver(ListenerComposite owner, ListenerComposite palette, ThemeManager viewModel) {
      this.$owner = owner;
      this.$viewModel = viewModel;
   }

   @Override
   public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
      ThemeManager viewModel = this.$viewModel;
      if(viewModel.colorSource.value == ThemeManager.ColorSource.FOLLOW_BACKGROUND) {
         // accentIndex is held one higher only for the duration of the set call and restored right
         // after it.
         ++viewModel.accentIndex;
         viewModel.primarySource.set(viewModel.textColors.get());
         this.$viewModel.accentIndex--;
      } else if(viewModel.colorSource.value == ThemeManager.ColorSource.FOLLOW_ACCENT) {
         ++viewModel.accentIndex;
         viewModel.primarySource.set(viewModel.secondarySource.get());
         this.$viewModel.accentIndex--;
      }
   }
}
