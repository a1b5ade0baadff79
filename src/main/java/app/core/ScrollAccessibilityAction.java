/*
 * Checks whether a node's horizontal or vertical scroll position moved since the last run. If
 * either did, it sends a default event for the node's virtual view and then a second event
 * carrying positions, maxima and, on API 28 and above, the deltas. Either way, it finally records
 * the current positions as the new baseline.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public final class ScrollAccessibilityAction extends Lambda implements Function0 {
    public final ComposeAccessibilityDelegate helper;
    public final ScrollObservation node;

    public ScrollAccessibilityAction(ComposeAccessibilityDelegate delegate, ScrollObservation observation) {
        super(0);
        this.node = observation;
        this.helper = delegate;
    }

    @Override
    public final Object invoke() {
        ScrollObservation observation = this.node;
        ScrollAxisRange ts = observation.horizontalRange;
        ScrollAxisRange ts1 = observation.verticalRange;
        Float f = observation.oldX;
        Float f2 = observation.oldY;
        float f3 = 0.0f;
        // The delta is 0 when the range or the old value is missing. For example, a current value
        // of 150 and an oldX of 100 give 50.
        float floatValue = (ts == null || f == null) ? 0.0f : ((Number) ts.value.invoke()).floatValue() - f.floatValue();
        if (!(ts1 == null || f2 == null)) {
            f3 = ((Number) ts1.value.invoke()).floatValue() - f2.floatValue();
        }
        // No event is sent when both deltas are zero, but the positions are still recorded below.
        if (!(floatValue == 0.0f) || !(f3 == 0.0f)) {
            ComposeAccessibilityDelegate delegate = this.helper;
            ScrollObservation current = this.node;
            int y = delegate.toVirtualViewId(current.nodeId);
            ComposeAccessibilityDelegate.sendEventForVirtualViewDefault(delegate, y, 2048, 1, 8);
            AccessibilityEvent event = delegate.createEvent(y, 4096);
            if (ts != null) {
                // Float positions are truncated to int, so 150.7 is reported as 150.
                event.setScrollX((int) ((Number) ts.value.invoke()).floatValue());
                event.setMaxScrollX((int) ((Number) ts.maxValue.invoke()).floatValue());
            }
            if (ts1 != null) {
                event.setScrollY((int) ((Number) ts1.value.invoke()).floatValue());
                event.setMaxScrollY((int) ((Number) ts1.maxValue.invoke()).floatValue());
            }
            // The scroll-delta setters exist on AccessibilityEvent only from API 28, hence the
            // version check.
            if (Build.VERSION.SDK_INT >= 28) {
                ComposeAccessibilityDelegate.Api28.setScrollDeltas(event, (int) floatValue, (int) f3);
            }
            delegate.sendEvent(event);
        }
        // Recording after the event makes the next call measure from this point; an absent range
        // leaves its old value untouched.
        if (ts != null) {
            this.node.oldX = ts.value.invoke();
        }
        if (ts1 != null) {
            this.node.oldY = ts1.value.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
