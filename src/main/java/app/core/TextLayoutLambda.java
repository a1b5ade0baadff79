/*
 * Draw callback that draws the content and then swipe indicators over it, based on where the first
 * and last items sit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextLayoutLambda extends Lambda implements Function1 {
    public final ChangeTextSource state;
    public final long distance;

    public TextLayoutLambda(ChangeTextSource changeTextSource, long j) {
        super(1);
        this.state = changeTextSource;
        this.distance = j;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawWithContent = (DrawScope) obj;
        // Content is drawn first so the indicators paint on top of it.
        drawWithContent.drawContent();
        Bounds bounds = this.state.getBounds();
        int count = bounds.getCount();
        int index = this.state.getIndex();
        int i = -1;
        Box last = ListUtil.last(bounds.getBoxes());
        // -1 means no leading indicator; the controller's fraction is used only while index 0 is
        // current.
        int fraction = -1;
        if (index == 0) {
            fraction = this.state.getFraction();
        }
        // Trailing value is set only when the last laid-out box is the final item.
        if (last.getIndex() == count - 1) {
            // Example: width 1080, offset 900, length 200 gives 1080 - 900 - 200 = -20, negated to
            // 20.
            i = -((int) (Scale.width(drawWithContent.getSize()) - last.getOffset() - last.getLength()));
        }
        IndicatorDrawKt.drawSwipeIndicators(drawWithContent, fraction, i, this.distance);
        return UnitValue.INSTANCE;
    }
}
