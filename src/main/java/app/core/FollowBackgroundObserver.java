package app.core;

public final class FollowBackgroundObserver extends BindingObserver {
   public final androidx.databinding.e $owner;
   public final ThemeManager $viewModel;

   public FollowBackgroundObserver(ColorPalette owner, ColorPalette palette, ThemeManager viewModel) {
      super(0, palette);
      this.$owner = owner;
      this.$viewModel = viewModel;
   }

   @Override
   public final void onChange(int propertyId, androidx.databinding.e sender) {
      ThemeManager viewModel = this.$viewModel;
      if(viewModel.backgroundColors.source == ThemeManager.ColorSource.FOLLOW_BACKGROUND) {
         ++viewModel.accentIndex;
         viewModel.themeState.set(NullChecks.checkNotNull(viewModel.textColors.source));
         this.$viewModel.accentIndex--;
      }
   }
}
