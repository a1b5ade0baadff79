/*
 * Composable body that emits one box layout node with a padding modifier from
 * Paddings.paddingSymmetricDefault and renders the host's items inside it. It reads the color
 * source, layout direction and view configuration from composition locals and sets them on the
 * node together with a top-left measure policy. It then remembers a dismiss callback tied to the
 * items holder. Finally it passes state, index and a value derived from the captured flags to
 * ComposerHost.renderItems.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda3 extends Lambda implements Function2<Composer, Integer, UnitValue> {

	public final ComposerHost content;
	public final FloatHolder<Integer> state;
	public final int index;
	public final ValueHolder<ScreenVisibility> items;
	public final int flags;

	public ContentLambda3(
	int index,
	int flags,
	ValueHolder<ScreenVisibility> items,
	FloatHolder<Integer> state,
	ComposerHost content) {
		super(2);
		this.content = content;
		this.state = state;
		this.index = index;
		this.items = items;
		this.flags = flags;
	}

	@Override
	public UnitValue invoke(Composer composer, Integer i) {
		// Skips only when i masked with 0xB equals 2 and the composer allows skipping: i = 2 or 6
		// can skip, while i = 3 always recomposes.
		if ((i & 0xB) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			Context2 context =
				Paddings.paddingSymmetricDefault(Context2.Companion.INSTANCE, 4, 0.0F, 2);
			ComposerHost this$0 = content;

			composer.startReplaceableGroup(733328855);
			MeasurePolicy measurePolicy =
				Boxes.measurePolicy(
				OffsetMeasurer.Alignment.TOP_LEFT, false, composer);
			composer.startReplaceableGroup(-1323940314);
			ColorSource colorSource =
				(ColorSource)composer.consume(CompositionLocals.localColorSource);
			LayoutDirection layoutDirection =
				(LayoutDirection)composer.consume(CompositionLocals.localLayoutDirection);
			ViewConfiguration2 viewConfiguration2 =
				(ViewConfiguration2)composer.consume(CompositionLocals.localViewConfiguration);
			ModifierNode.Factory factory = ComposeUi.Companion.constructor;
			ComposableLambda localComposableLambda =
				ComposableLambdas.createLambda(context);
			if (!(composer.getApplier() instanceof ApplierType)) {
				ComposableLambdas.throwIllegal();
				throw null;
			}
			composer.startNode();
			// A new node is created while inserting; otherwise the existing node is reused.
			if (composer.getInserting()) {
				composer.createNode(factory);
			} else {
				composer.useNode();
			}
			Helpers2.updateIfChanged(composer, measurePolicy, ComposeUi.Companion.setMeasurePolicy);
			Helpers2.updateIfChanged(composer, colorSource, ComposeUi.Companion.setColorSource);
			Helpers2.updateIfChanged(
				composer, layoutDirection, ComposeUi.Companion.setLayoutDirection);
			Layouts.emitContent(0, localComposableLambda,
                           ViewConfigs.updateViewConfiguration(composer, viewConfiguration2, ComposeUi.Companion.setViewConfiguration, composer),
                           composer, 2058660585, -2137368960);
			composer.startReplaceableGroup(1157296644);
			// The DismissHandler is rebuilt only when items changed or nothing was remembered yet,
			// so recompositions keep the same callback instance.
			boolean invalid = composer.changed(items);
			Object it = composer.rememberedValue();
			if (invalid || it == Composer.ComposerEmpty.Empty) {
				it = new DismissHandler(items);
				composer.updateRememberedValue(it);
			}
			composer.endReplaceableGroup();
			Callback onDismiss = (Callback) it;

			// The last argument combines two bit ranges of flags shifted right by six with 0x1000;
			// for example, flags 0x380 gives 0xE | 0x1000 = 0x100E.
			ComposerHost.renderItems(
				this$0,
				state,
				index,
				onDismiss,
				composer,
				(flags >> 6 & 0xE) | 0x1000 | flags >> 6 & 0x70);

			composer.endNode();
			Composition.endGroup(composer);
		}
		return UnitValue.INSTANCE;
	}
}
