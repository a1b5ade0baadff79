/*
 * Builds arrangement policies for a layout. A static default uses zero spacing, start-bias
 * alignment and the shared ArrangementFunction. rememberArrangement caches a policy in the
 * composer's remembered slot. It rebuilds that policy only when the arrangement or alignment
 * changed, or when nothing has been stored yet. If both inputs match the defaults, it returns the
 * shared static instance instead of allocating a new one.
 */
package app.core;

public final class DefaultArrangements {
   public static final ArrangementPolicy defaultArrangement;

   static {
      VerticalArrangement arrangement = Arrangements.DEFAULT;
      int spacing = Spacings.spacing;
      HorizontalAlignment alignment = OffsetMeasurer.Alignment.START_BIAS;
      Spacings.AlignedSpacing alignedSpacing = new Spacings.AlignedSpacing(alignment);
      ArrangementFunction function = ArrangementFunction.INSTANCE;
      ArrangementSpec spec = new ArrangementSpec(0.0F, alignedSpacing, 1, function);
      defaultArrangement = spec;
   }

   public static final ArrangementPolicy rememberArrangement(
      SpacingArrangement arrangement, HorizontalAlignment alignment, ComposeContext composer
   ) {
      composer.startGroup(-837807694);
      composer.startGroup(511388516);
      boolean arrangementChanged = composer.changed(arrangement);
      boolean alignmentChanged = composer.changed(alignment);
      Object remembered = composer.rememberedValue();
      // Empty marks a slot that has never held a value, so the first call always computes a
      // policy.
      if ((arrangementChanged | alignmentChanged) || remembered == ComposerCompanion.Companion.Empty) {
         // If either input differs from the defaults, a new spec is built. It takes the
         // arrangement's own spacing and wraps the arrangement in place of ArrangementFunction.
         if (!Objects2.equalsNullSafe(arrangement, Arrangements.DEFAULT)
            || !Objects2.equalsNullSafe(alignment, OffsetMeasurer.Alignment.START_BIAS)) {
            float spacingValue = arrangement.getSpacing();
            int spacing = Spacings.spacing;
            Spacings.AlignedSpacing alignedSpacing = new Spacings.AlignedSpacing(alignment);
            ArrangementWrapper wrapper = new ArrangementWrapper(arrangement);
            remembered = new ArrangementSpec(spacingValue, alignedSpacing, 1, wrapper);
         } else {
            remembered = defaultArrangement;
         }

         composer.updateRememberedValue(remembered);
      }

      // The two endGroup calls close the two groups opened above, in reverse order. Removing
      // either one would leave the composer's groups unbalanced.
      composer.endGroup();
      ArrangementPolicy policy = (ArrangementPolicy)remembered;
      composer.endGroup();
      return policy;
   }
}
