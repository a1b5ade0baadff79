/*
 * Two-argument lambda that turns a pair of swipe states into a SwipeDirection, hands it to the
 * wrapped mapper, and returns the FloatInterpolator that the mapper produces.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SwipeResultMapper extends Lambda implements Function2 {

    public final Function1<SwipeDirection, FloatInterpolator> mapper;

    public SwipeResultMapper(Function1<? super SwipeDirection, ? extends FloatInterpolator> function) {
        super(2);
        this.mapper = (Function1<SwipeDirection, FloatInterpolator>) function;
    }

    // Picks the swipe direction for a transition between two states and maps it.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionArgument from = (ActionArgument) obj;
        ActionArgument to = (ActionArgument) obj2;
        Function1<SwipeDirection, FloatInterpolator> function = this.mapper;
        float threshold = SwipeDefaults.dismissThreshold;
        SwipeDirection interpolatorType = null;
        // Settled at Default gives null, and settled dismissed states give their own direction; a
        // move between Default and a dismissed state takes the dismissed side's direction, so
        // DismissedToStart to Default yields EndToStart. Any other pair, such as DismissedToEnd to
        // DismissedToStart, stays null, and the mapper is still called with null.
        if (from == to && from == ActionArgument.Default) {
            interpolatorType = null;
        } else if (from == to && from == ActionArgument.DismissedToEnd) {
            interpolatorType = SwipeDirection.StartToEnd;
        } else if (from == to && from == ActionArgument.DismissedToStart) {
            interpolatorType = SwipeDirection.EndToStart;
        } else if (from == ActionArgument.Default && to == ActionArgument.DismissedToEnd) {
            interpolatorType = SwipeDirection.StartToEnd;
        } else if (from == ActionArgument.Default && to == ActionArgument.DismissedToStart) {
            interpolatorType = SwipeDirection.EndToStart;
        } else if (from == ActionArgument.DismissedToEnd && to == ActionArgument.Default) {
            interpolatorType = SwipeDirection.StartToEnd;
        } else if (from == ActionArgument.DismissedToStart && to == ActionArgument.Default) {
            interpolatorType = SwipeDirection.EndToStart;
        }
        return (FloatInterpolator) function.invoke(interpolatorType);
    }
}
