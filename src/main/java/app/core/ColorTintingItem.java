/*
 * On each change, recomputes one text colour from a fixed base colour, the observed colour value
 * and 4.5. The same colour is then applied to both the primary and secondary text views.
 */
package app.core;

public final class ColorTintingItem extends ObservableBinding<ColorValue> {
   public final LifecycleOwnerProvider lifecycleOwner;
   public final ColorTintingBinding binding;

   public ColorTintingItem(Activity2 owner, Activity2 activity, ColorPalette2 palette, ColorTintingBinding binding) {
      super(activity, palette, true);
      this.lifecycleOwner = owner;
      this.binding = binding;
   }

   @Override
   public final void notifyChange(int value) {
      int color = ColorHelper.adjustAlpha(-769226, this.observable.getValue(), 4.5D);
      this.binding.primaryText.setTextColor(color);
      this.binding.secondaryText.setTextColor(color);
   }
}
