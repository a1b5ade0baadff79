/*
 * Text-editing helper built from a text state and an optional viewport clamp; the clamp's layout
 * result, or null, goes to the base editor. measureAll builds the edit commands for one action.
 * measureHeight finds the text offset reached by moving down from the cursor at the selection end
 * by a number of inner-box heights.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import java.util.Collections;
import java.util.List;

public final class TextMeasurer extends TextEditorBase<TextMeasurer> {
    public final TextState context;
    public final ViewportClamp layout;

    public TextMeasurer(TextState state, IndexMapper2 mapper, ViewportClamp clamp, TextDelegate delegate) {
        // Without a clamp the base editor gets a null layout result.
        super(state.text, state.selection, clamp != null ? clamp.layoutResult : null, mapper, delegate);
        this.context = state;
        this.layout = clamp;
    }

    /**
     * With a collapsed selection the factory decides the command, and null gives a null list
     * rather than an empty one. With a selection, the text is deleted and the cursor goes to the
     * range start.
     */
    public final List<EditCommand> measureAll(Function1<? super TextMeasurer, ? extends EditCommand> factory) {
        List list;
        if (TextRangeUtils.isCollapsed(this.range)) {
            EditCommand command = factory.invoke(this);
            list = command != null ? Collections.singletonList(command) : null;
        } else {
            list = AppUtils.listOf(new EditCommand[]{new CommitTextCommand(0, ""), new SetSelectionCommand(TextRangeUtils.getMin(this.range), TextRangeUtils.getMin(this.range))});
        }

        return list;
    }

    public final int measureHeight(ViewportClamp clamp, int lineOffset) {
        Segment inner = clamp.innerCoordinates;
        FloatRect2 bounds;
        if (inner != null) {
            Segment outer = clamp.decorationCoordinates;
            if (outer != null) {
                bounds = outer.localBoundingBoxOf(inner, true);
            } else {
                bounds = null;
            }
            // A missing decoration or a null box falls back to a zero rectangle. Its height is 0,
            // so y becomes the cursor top and the result is the offset at the cursor itself.
            if (bounds == null) {
                bounds = FloatRect2.ZERO;
            }
        } else {
            bounds = FloatRect2.ZERO;
        }
        // The cursor is placed at the larger end of the selection and coerced to a valid index.
        int index = MathUtils.coerceIndex(TextRangeUtils.getMax(this.context.selection));
        FloatRect2 cursor = clamp.layoutResult.getCursorRect(index);
        float x = cursor.left;
        float top = cursor.top;
        // Example: an inner box 400 high, lineOffset -1 and cursor top 1000 give y = 600, one box
        // height above the cursor, at the same x.
        float y = Size.getHeight(PlatformUtils.Size(bounds.right - bounds.left, bounds.bottom - bounds.top)) * lineOffset + top;
        // Maps the packed point back to a text offset and coerces it into range.
        return MathUtils.coerceOffset(clamp.layoutResult.getOffsetForPosition(OffsetUtils.packOffset(x, y)));
    }
}
