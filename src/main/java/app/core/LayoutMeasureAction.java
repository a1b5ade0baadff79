/*
 * Measure step of a layout that sizes its child from the packed size in state and reports a layout
 * of exactly the child's measured size, placed by PlaceAction.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LayoutMeasureAction	extends Lambda	implements Function3<MeasureScope,Measurable,Constraints,MeasureResult>{
	public LayoutMeasureAction(StateAction state){ super(3); this.state = state; }
	
	@Override
	public	final	MeasureResult	invoke(MeasureScope scope,Measurable measurable,Constraints constraints){
		long value = constraints.value;
		// Width sits in the high 32 bits; e.g. a stored width of 300 under a maximum of 200 is
		// measured with 200.
		long size = state.size;
		// the stored size, kept within the incoming bounds, becomes the minimum width and height
		Placeable placeable = measurable.measure(Constraints.copy(value,
				RangeUtils.coerceIn((int) (size >> 32), Constraints.getMinWidth(value), Constraints.getMaxWidth(value)), 0,
				RangeUtils.coerceIn(PackedSize.getHeight(size), Constraints.getMinHeight(value), Constraints.getMaxHeight(value)), 0, 10));
		return	MeasureResults.layout(scope, placeable.width, placeable.height, new PlaceAction(placeable)); }
	public	final	StateAction	state;
}
