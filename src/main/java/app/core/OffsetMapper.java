/*
 * Singleton Kotlin function that turns an OffsetSource into a Span starting at 0, or into null
 * when the source has no offset.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetMapper extends Lambda implements Function1 {

    public static final OffsetMapper INSTANCE = new OffsetMapper();

    public OffsetMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object input) {
        return map(input);
    }

    public final Object map(Object input) {
        OffsetSource source = (OffsetSource) input;
        Span result = null;
        Number number = source.getOffset();
        if (number != null) {
            int nonSpaceOffset = number.intValue();
            int spaceCount = OffsetUtils.countSpaces(source.value);
            // The offset is reduced by the spaces counted in source.value. Offset 10 with 3 spaces
            // gives Span(0, 7); more spaces than the offset gives a negative end.
            int calculatedOffset = nonSpaceOffset - spaceCount;
            result = new Span(0, calculatedOffset);
        }
        return result;
    }
}
