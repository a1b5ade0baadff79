/*
 * Singleton one-argument function that finds how far the next character boundary lies after a text
 * edit state's selection start. It uses the platform character break iterator, so characters made
 * of several code units are kept whole.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.text.BreakIterator;

public final class CharacterBoundaryFunction extends Lambda implements Function1 {
    public static final CharacterBoundaryFunction INSTANCE = new CharacterBoundaryFunction();

    public CharacterBoundaryFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object input) {
        TextEditBase layoutResult = (TextEditState) input;
        String text = layoutResult.text.value;
        int start = TextRanges.start(layoutResult.selection);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        // following returns the first boundary after start. For "abc" with the selection starting
        // at 1 it is 2, giving OffsetPair(0, 1).
        int rightBoundary = characterInstance.following(start);
        // At the end of the text there is no later boundary, so null is returned instead of a
        // pair.
        if (rightBoundary == -1) {
            return null;
        }
        return new OffsetPair(0, rightBoundary - TextRanges.start(layoutResult.selection));
    }
}
