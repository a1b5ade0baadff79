/*
 * A three-argument composable lambda that lays out two rows using the stored Spacing and screen.
 * The first row holds a 0.7-weight column wrapping a padded surface, then a 0.3-weight slot and a
 * divider. The second row places a 0.7 slot first and then a 0.3 column holding the screen's
 * banner, followed by a divider. Each node follows the composer's sequence of start, create or
 * reuse, update and end, so every startGroup and startNode must be matched in reverse order by an
 * endGroup or endNode.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class SplashContent extends Lambda implements ComposeFunction2 {
   /**
    * The horizontal and vertical values pad the surface, and the horizontal value also goes to
    * both dividers.
    */
   public final Spacing colors;
   /**
    * This screen is given to the surface content lambda and to the banner.
    */
   public final TextProcessEditScreen state;

   public SplashContent(TextProcessEditScreen screen, Spacing spacing) {
      super(3);
      this.colors = spacing;
      this.state = screen;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      TimedValue2 scope = (TimedValue2)scopeArg;
      ComposeState composer = (ComposeState)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When the bits masked by 14 are clear, the caller has not stated whether the scope changed,
      // so the composer is asked: 4 is set for changed and 2 for unchanged.
      if ((changed & 14) == 0) {
         boolean scopeChanged = composer.changed(scope);
         changed |= scopeChanged ? 4 : 2;
      }

      // Skipping happens only when the masked bits equal 18, that is bit 2 (scope unchanged) and
      // bit 16, and the composer allows skipping. In that case all earlier content is kept.
      if ((changed & 91) == 18 && composer.skipping()) {
         composer.skipToGroupEnd();
      } else {
         // The scope's rate is wrapped in a Dp and remembered, and it is read back later as the
         // surface's vertical padding.
         float rate = scope.getRate();
         State paddingVertical = SnapshotStateKt.rememberValue(new Dp(rate), composer);
         ComposableSlot.Companion companion = ComposableSlot.Companion.INSTANCE;
         ComposableSlot rowModifier = CoreUtils.provideDefaultsFor(companion, CoreUtils.rememberStableState(composer));
         Spacing spacing = this.colors;
         TextProcessEditScreen screen = this.state;
         // This opens the first row; the closing calls near the end of the branch unwind it in
         // reverse order.
         composer.startGroup(693286680);
         SpacingSpecType rowArrangement = AnimationSpecs.spacing;
         AlignmentBias.Vertical rowAlignment = Alignment.Companion.START_BIAS;
         // The row's measure policy is remembered from the shared arrangement and alignment
         // values, which the second row reuses.
         LayoutPolicy rowPolicy = DefaultArrangements.rememberArrangement(rowArrangement, rowAlignment, composer);
         composer.startGroup(-1323940314);
         LocalKey densityKey = CompositionLocals.localDensity;
         DensityScope density = (DensityScope)composer.consume(densityKey);
         LocalKey layoutDirectionKey = CompositionLocals.localLayoutDirection;
         FrameContext layoutDirection = (FrameContext)composer.consume(layoutDirectionKey);
         LocalKey viewConfigurationKey = CompositionLocals.localViewConfiguration;
         ViewConfiguration2 viewConfiguration = (ViewConfiguration2)composer.consume(viewConfigurationKey);
         ComposeNode.nodeFactories.getClass();
         LayoutNode.Constructor constructor = ComposeNode.Setters.constructor;
         ComposableLambda rowContent = ComposableLambdaKt.composeWithContent(rowModifier);
         // Creating a node requires the composer's applier to be an Applier; otherwise
         // throwInvalidApplier is called and the method exits by throwing.
         if (!(composer.getApplier() instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
         }

         composer.startNode();
         // A new node is built with the constructor while the composer is inserting; otherwise the
         // existing node is reused.
         if (composer.inserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // The measure policy, density and layout direction are pushed to the node through
         // updateIfChanged, and the view configuration goes in through invokeComposable before the
         // row content runs.
         composer.beginUpdate();
         ComposeNode.Setters.SetMeasurePolicy setMeasurePolicy = ComposeNode.Setters.setMeasurePolicy;
         BuildersKt.updateIfChanged(composer, rowPolicy, setMeasurePolicy);
         ComposeNode.Setters.SetDensity setDensity = ComposeNode.Setters.setDensity;
         BuildersKt.updateIfChanged(composer, density, setDensity);
         ComposeNode.Setters.SetLayoutDirection setLayoutDirection = ComposeNode.Setters.setLayoutDirection;
         BuildersKt.updateIfChanged(composer, layoutDirection, setLayoutDirection);
         ComposeNode.Setters.SetViewConfiguration setViewConfiguration = ComposeNode.Setters.setViewConfiguration;
         ComposeInvoker.invokeComposable(0, rowContent, ComposeUpdaters.update(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503);
         ColumnScope scopeInstance = ColumnScope.INSTANCE;
         // Weights of 0.7 and 0.3 split the free space 7:3, so 1000px becomes 700 and 300.
         ComposableSlot columnModifier = scopeInstance.weight(companion, 0.7F, true);
         composer.startGroup(-483455358);
         AlignSpecType columnArrangement = AnimationSpecs.alignment;
         AlignmentBias.Horizontal columnAlignment = Alignment.Companion.START_VERTICAL_BIAS;
         LayoutPolicy columnPolicy = SpringDefaults.rememberSpring(columnArrangement, columnAlignment, composer);
         composer.startGroup(-1323940314);
         DensityScope columnDensity = (DensityScope)composer.consume(densityKey);
         FrameContext columnLayoutDirection = (FrameContext)composer.consume(layoutDirectionKey);
         ViewConfiguration2 columnViewConfiguration = (ViewConfiguration2)composer.consume(viewConfigurationKey);
         ComposableLambda columnContent = ComposableLambdaKt.composeWithContent(columnModifier);
         if (!(composer.getApplier() instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
         }

         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // The column node receives its policy, density, layout direction and view configuration
         // through one chained update, in the same order as the row.
         ComposeInvoker.invokeComposable(0, columnContent, ComposeUpdatersChain.chain(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341);
         BannerStyle bannerStyle = BannerStyle.DEFAULT;
         // The surface is padded vertically by the remembered rate, then symmetrically by the
         // Spacing's horizontal and vertical values.
         ComposableSlot surfaceModifier = LayoutModifiers.paddingVertical(companion, 0.0F, ((Dp)paddingVertical.getValue()).value, 1);
         surfaceModifier = AppUtils2.paddingSymmetric(surfaceModifier, spacing.horizontal, spacing.vertical);
         // The surface content is remembered under a key and closes over the screen, so it can
         // recompose without rebuilding this lambda.
         ComposableLambda surfaceContent = ComposableLambdaKt.rememberKeyedState(composer, -1377282808, new ComposeContentLambda(screen));
         Assertions.drawSurface(surfaceModifier, null, null, 4, surfaceContent, composer, 1769472, 30);
         // These five calls unwind the column in reverse order of its opening; a different order
         // would break the composer's group stack.
         composer.endGroup();
         composer.endGroup();
         composer.endNode();
         composer.endGroup();
         composer.endGroup();
         // The 0.3-weight slot and the divider are emitted at row level, after the column has been
         // closed.
         ArrayUtils.renderContent(scopeInstance.weight(companion, 0.3F, true), composer, 0);
         SplashDivider.Divider(scopeInstance, spacing.horizontal, composer, 6);
         // The first row is closed in the same reverse order as it was opened.
         composer.endGroup();
         composer.endGroup();
         composer.endNode();
         composer.endGroup();
         composer.endGroup();

         // The second row reads the same fields again and reuses the first row's arrangement and
         // alignment, but its modifier is the bare companion.
         Spacing rowSpacing = this.colors;
         TextProcessEditScreen rowScreen = this.state;
         composer.startGroup(693286680);
         LayoutPolicy secondRowPolicy = DefaultArrangements.rememberArrangement(rowArrangement, rowAlignment, composer);
         composer.startGroup(-1323940314);
         DensityScope secondRowDensity = (DensityScope)composer.consume(densityKey);
         FrameContext secondRowLayoutDirection = (FrameContext)composer.consume(layoutDirectionKey);
         ViewConfiguration2 secondRowViewConfiguration = (ViewConfiguration2)composer.consume(viewConfigurationKey);
         ComposableLambda secondRowContent = ComposableLambdaKt.composeWithContent(companion);
         if (!(composer.getApplier() instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
         }

         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         ComposeInvoker.invokeComposable(0, secondRowContent, ComposeUpdatersChain.chain(composer, composer, secondRowPolicy, setMeasurePolicy, composer, secondRowDensity, setDensity, composer, secondRowLayoutDirection, setLayoutDirection, composer, secondRowViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503);
         ArrayUtils.renderContent(scopeInstance.weight(companion, 0.7F, true), composer, 0);
         // The banner column gets zero horizontal padding and the Spacing's vertical value as
         // vertical padding.
         ComposableSlot bannerColumnModifier = AppUtils2.paddingSymmetricDefault(scopeInstance.weight(companion, 0.3F, true), 0.0F, rowSpacing.vertical, 1);
         composer.startGroup(-483455358);
         LayoutPolicy bannerColumnPolicy = SpringDefaults.rememberSpring(columnArrangement, columnAlignment, composer);
         composer.startGroup(-1323940314);
         DensityScope bannerDensity = (DensityScope)composer.consume(densityKey);
         FrameContext bannerLayoutDirection = (FrameContext)composer.consume(layoutDirectionKey);
         ViewConfiguration2 bannerViewConfiguration = (ViewConfiguration2)composer.consume(viewConfigurationKey);
         ComposableLambda bannerColumnContent = ComposableLambdaKt.composeWithContent(bannerColumnModifier);
         if (!(composer.getApplier() instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
         }

         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         ComposeInvoker.invokeComposable(0, bannerColumnContent, ComposeUpdatersChain.chain(composer, composer, bannerColumnPolicy, setMeasurePolicy, composer, bannerDensity, setDensity, composer, bannerLayoutDirection, setLayoutDirection, composer, bannerViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341);
         // The banner is drawn with BannerStyle.DEFAULT inside the padded column.
         TextProcessEditScreen.Banner(rowScreen, bannerStyle, composer, 70);
         composer.endGroup();
         composer.endGroup();
         composer.endNode();
         composer.endGroup();
         composer.endGroup();
         // A divider follows the closed banner column, as in the first row; the five closing calls
         // after it end the second row.
         SplashDivider.Divider(scopeInstance, rowSpacing.horizontal, composer, 6);
         composer.endGroup();
         composer.endGroup();
         composer.endNode();
         composer.endGroup();
         composer.endGroup();
      }

      return Unit.INSTANCE;
   }
}
