/*
 * Base layout element whose intrinsic width and height queries pass straight to the measured child
 * with the same argument, while matching and chaining defer to shared helpers. Every method is
 * final, so subclasses add behaviour without changing these defaults.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class LayoutModifierBase implements LayoutElement {

	@Override
	public final Object foldIn(Object r, Function2 operation) {
		// A fold over a single element applies the operation exactly once, to the accumulator and
		// this element.
		return operation.invoke(r, this);
	}

	@Override
	public final boolean allMatch(Function1 predicate) {
		return ElementDefaults.all(this, predicate);
	}

	@Override
	public final Context2 chain(Context2 other) {
		return ModifierChains.combine(this, other);
	}

	@Override
	public final int minIntrinsicWidth(MeasureContext receiver, MeasurableItem measurable, int i) {
		return measurable.minIntrinsicWidth(i);
	}

	@Override
	public final int maxIntrinsicWidth(MeasureContext receiver, MeasurableItem measurable, int i) {
		return measurable.maxIntrinsicWidth(i);
	}

	@Override
	public final int minIntrinsicHeight(MeasureContext receiver, MeasurableItem measurable, int i) {
		return measurable.minIntrinsicHeight(i);
	}

	@Override
	public final int maxIntrinsicHeight(MeasureContext receiver, MeasurableItem measurable, int i) {
		return measurable.maxIntrinsicHeight(i);
	}
}
