/*
 * Composes a fixed playback panel. A column holds a "Speaking text" label, then a row of controls:
 * a speaker icon, the settings label, an element built from a weight of 1.0, the rewind and play
 * icons, the fast-forward icon and a mute icon. The layout nodes are emitted by hand: each opens
 * replaceable groups, reads the composition locals, creates or reuses a node, sets its measure
 * policy and locals, and runs its content. The groups and nodes are then closed in reverse order.
 * No click handling appears here.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

import java.util.ArrayList;

public final class PlaybackControlsContent extends Lambda implements Function2 {
   public static final PlaybackControlsContent INSTANCE = new PlaybackControlsContent();

   public PlaybackControlsContent() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // When the change mask shows no relevant input changed and the composer is skipping, the
      // whole panel is left as previously composed.
      if ((changed & 0xb) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Group keys are fixed integers, and every start needs a matching end call further down.
         composer.startReplaceableGroup(-483455358);
         Context2.Companion modifier = Context2.Companion.INSTANCE;
         // This measure policy is for the outer layout and stacks children from the top with start
         // alignment.
         MeasurePolicy columnPolicy = RowLayout.rowMeasurePolicy(Arrangement.Top, OffsetMeasurer.Alignment.START_VERTICAL_BIAS, composer);
         composer.startReplaceableGroup(-1323940314);
         CompositionLocal localColorSource = CompositionLocals.localColorSource;
         // The color source, density and view configuration are read before the node is emitted so
         // they can be pushed into it.
         ColorSource colorSource = (ColorSource) composer.consume(localColorSource);
         CompositionLocal localDensity = CompositionLocals.localDensity;
         Density density = (Density) composer.consume(localDensity);
         CompositionLocal localViewConfiguration = CompositionLocals.localViewConfiguration;
         ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer.consume(localViewConfiguration);
         ComposeNodeHelper.Companion.getClass();
         NodeConstructor constructor = ComposeNodeHelper.Companion.constructor;
         ComposableLambda columnContent = ComposableLambdas.materializerOf(modifier);
         // Nodes can only be emitted through a NodeApplier. invalidApplier reports the problem,
         // and throw null makes sure execution never continues.
         if (!(composer.getApplier() instanceof NodeApplier)) {
            ComposableLambdas.invalidApplier();
            throw null;
         } else {
            composer.startReusableNode();
            // A new node is created on first composition, while recomposition reuses the existing
            // one.
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            composer.disableReusing();
            MeasurePolicySetter setMeasurePolicy = ComposeNodeHelper.Companion.setMeasurePolicy;
            // updateNode pushes each value into the node through its setter.
            Builders.updateNode(composer, columnPolicy, setMeasurePolicy);
            ColorSourceSetter setColorSource = ComposeNodeHelper.Companion.setColorSource;
            Builders.updateNode(composer, colorSource, setColorSource);
            DensitySetter setDensity = ComposeNodeHelper.Companion.setDensity;
            Builders.updateNode(composer, density, setDensity);
            ViewConfigurationSetter setViewConfiguration = ComposeNodeHelper.Companion.setViewConfiguration;
            ContentGroups.invokeContent(0, columnContent, NodeUpdates.finishUpdates(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341);
            // The label fills the width with 16 of padding on every side and is 56 high.
            Text.text(
               "Speaking text",
               SizeModifiers.height(SizeModifiers.fillWidth(PaddingModifiers.paddingAll(modifier, 16)), 56),
               0L,
               0L,
               null,
               null,
               null,
               0L,
               null,
               null,
               0L,
               0,
               false,
               0,
               null,
               null,
               composer,
               54,
               0,
               65532
            );
            composer.startReplaceableGroup(693286680);
            // The inner row arranges its children from the start, aligned by the start bias.
            MeasurePolicy rowPolicy = HorizontalLayout.measurePolicy(Arrangement.Start, OffsetMeasurer.Alignment.START_BIAS, composer);
            composer.startReplaceableGroup(-1323940314);
            ColorSource rowColorSource = (ColorSource) composer.consume(localColorSource);
            Density rowDensity = (Density) composer.consume(localDensity);
            ViewConfiguration2 rowViewConfiguration = (ViewConfiguration2) composer.consume(localViewConfiguration);
            ComposableLambda rowContent = ComposableLambdas.materializerOf(modifier);
            if (!(composer.getApplier() instanceof NodeApplier)) {
               ComposableLambdas.invalidApplier();
               throw null;
            } else {
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               // applyAll sets the row node's measure policy, color source, density and view
               // configuration in one call, then the row content runs.
               ContentGroups.invokeContent(
                  0,
                  rowContent,
                  NodeSetup.applyAll(composer, composer, rowPolicy, setMeasurePolicy, composer, rowColorSource, setColorSource, composer, rowDensity, setDensity, composer, rowViewConfiguration, setViewConfiguration, composer),
                  composer,
                  2058660585,
                  -678309503
               );
               // Each control is 48 square with 12 of padding on every side, which leaves a 24 by
               // 24 area for the icon (48 − 2 × 12).
               Context2 iconModifier = PaddingModifiers.paddingAll(SizeModifiers.size(modifier, 48), 12);
               // The icon is drawn with a null content description.
               IconKt.Icon(Assertions2.speakerIcon(), null, iconModifier, 0L, composer, 432, 8);
               Spacing spacing = new Spacing();
               LabelWithIcon.text(R.string.settings, spacing, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65532);
               // A layout weight has to be positive.
               if (1.0F <= 0.0) {
                  String message = SettingsRegistrar.joinWithFloat("invalid weight ", 1.0F, "; must be greater than zero");
                  throw new IllegalArgumentException(message.toString());
               } else {
                  // The weight that was just checked, 1.0, is passed to ColorProvider together
                  // with true before being placed.
                  Applier.place(new ColorProvider(1.0F, true), composer, 0);
                  LabelWithIcon.icon(R.drawable.ic_fast_rewind_black_24dp, iconModifier, null, 0L, composer, 48, 12);
                  // The play vector lives in a static field, so it is built on the first
                  // composition only and reused afterwards.
                  VectorImage playIcon = MpegAudioUtil.cachedIcon;
                  // The play icon is built once and then cached.
                  if (playIcon == null) {
                     // The path starts at (8, 5), goes down by 14, then moves relatively by (11, -7)
                     // and closes back to the start.
                     VectorImage.Builder builder = new VectorImage.Builder("Filled.PlayArrow");
                     int fillType = VectorDefaults.defaultFillType;
                     SolidColor fill = new SolidColor(ItemInfo.defaultColor);
                     ArrayList pathNodes = new ArrayList<>();
                     pathNodes.add(new PathBuilder.MoveTo(8.0F, 5.0F));
                     pathNodes.add(new PathBuilder.LineToRelative(0.0F, 14.0F));
                     pathNodes.add(new PathBuilder.LineToRelative(11.0F, -7.0F));
                     pathNodes.add(PathBuilder.Close.INSTANCE);
                     // The path is filled with a solid color taken from ItemInfo.defaultColor.
                     VectorImage.Builder.addPath(builder, pathNodes, fill);
                     playIcon = builder.build();
                     MpegAudioUtil.cachedIcon = playIcon;
                  }

                  IconKt.Icon(playIcon, null, iconModifier, 0L, composer, 432, 8);
                  LabelWithIcon.icon(R.drawable.ic_fast_forward_black_24dp, iconModifier, null, 0L, composer, 48, 12);
                  IconKt.Icon(IconDefaults.mute(), null, iconModifier, 0L, composer, 432, 8);
                  // Closes, innermost first, the row's groups and node and then the column's
                  // groups and node.
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endNode();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
                  composer.endNode();
                  composer.endReplaceableGroup();
                  composer.endReplaceableGroup();
               }
            }
         }
      }
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The generic entry point unboxes the change flags, delegates to the typed invoke and
      // returns Unit.
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return UnitValue.INSTANCE;
   }
}
