/*
 * Composable content lambda that, inside a size-aware scope, emits a single box node only when the
 * available maximum width exceeds 368; narrower layouts emit nothing. It first folds whether the
 * scope changed into the changed flags, then either skips or builds the node by hand: it opens
 * groups, reads three composition-local values, creates or reuses the node, applies the measure
 * policy and those values through setters, runs the modifier's content, and closes every group it
 * opened.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$InfoBarLambda
    extends Lambda
    implements Lambda3 {
  public static final ComposableSingletons$InfoBarLambda INSTANCE =
      new ComposableSingletons$InfoBarLambda();

  public ComposableSingletons$InfoBarLambda() {
    super(3);
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg,
      Object changedArg) {
    SizeScope infoBarState = (SizeScope) scopeArg;
    UiComposer composer0 = (UiComposer) composerArg;
    {
      int i = ((Number) changedArg).intValue();
      // When the caller gave no information about the scope (the bits under mask 14 are zero),
      // asks the composer and sets 4 if the scope changed, else 2.
      if ((i & 14) == 0) {
        i |= (composer0.changed(infoBarState) ? 4 : 2);
      }

      // Skipping needs the masked flags to be exactly 18 and a skipping composer. Example: changed
      // 18 keeps its low bits (18 & 14 is 2) and 18 & 91 is 18, so it may skip; changed 0 becomes
      // 2 or 4 and always runs.
      if ((i & 91) != 18 || !composer0.isSkipping()) {
        // Float.compare makes the bound strict: a max width of 400 emits the box, exactly 368
        // emits nothing.
        if (Float.compare(infoBarState.maxWidth(), 368.0f) > 0) {
          SizeModifier sizeModifier = new SizeModifier(
              0.0f, 48.0f, 0.0f, 48.0f, true, 5);
          int i1 = 733328855;
          composer0.startGroup(i1);
          BoxMeasurePolicy measurePolicy = Sizes.boxPolicy(
              Alignments.Defaults.topStart, false, composer0);
          int i2 = -1323940314;
          composer0.startGroup(i2);
          ColorSource colorSource
              = (ColorSource)
              composer0.consume(Composables.colorSourceKey);
          Owner2 owner =
              (Owner2) composer0.consume(Composables.ownerKey);
          ViewConfiguration2 viewConfiguration =
              (ViewConfiguration2)
              composer0.consume(Composables.viewConfigurationKey);
          ColorPalette.companion.getClass();
          NodeConstructor nodeConstructor =
              ColorPalette.Companion.constructor;
          ComposableLambda4 content =
              ComposableLambdas.materializerOf(sizeModifier);
          // The node can only be built through a ComposerBase applier; otherwise invalidApplier is
          // called and, if it returns, throw null raises a NullPointerException.
          if (!(composer0.getApplier()
              instanceof ComposerBase)) {
            ComposableLambdas.invalidApplier();
            throw null;
          } else {
            composer0.startNode();
            // While inserting a new composition the node is created from the constructor; on
            // recomposition the existing node is reused.
            if (composer0.isInserting()) {
              composer0.createNode(nodeConstructor);
            } else {
              composer0.useNode();
            }
            composer0.disableReuse();
            Setter.set(composer0, measurePolicy,
                ColorPalette.Companion.measurePolicySetter);
            Setter.set(composer0, colorSource,
                ColorPalette.Companion.colorSourceSetter);
            Setter.set(composer0, owner,
                ColorPalette.Companion.ownerSetter);
            content.invoke(Sized2.update(
                composer0, viewConfiguration,
                ColorPalette.Companion.viewConfigurationSetter, composer0), composer0, 0);
            // Every start is matched in reverse order: the two empty groups close first, then the
            // node, then the two groups opened before it; dropping any end call would leave the
            // composer's group stack unbalanced.
            i1 = 2058660585;
            composer0.startGroup(i1);
            i2 = -2137368960;
            composer0.startGroup(i2);
            composer0.endGroup();
            composer0.endGroup();
            composer0.endNode();
            composer0.endGroup();
            composer0.endGroup();
          }
        }
      } else {
        composer0.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
    }
  }
}
