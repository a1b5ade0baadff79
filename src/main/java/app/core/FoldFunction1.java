/*
 * Provides a shared two-argument fold step that builds a text listing of elements.
 */
package app.core;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Joins the element descriptions with ", " for CombinedContext.toString
public final class FoldFunction1 extends Lambda implements Function2 {
    public static final FoldFunction1 INSTANCE = new FoldFunction1();

    public FoldFunction1() {
        super(2);
    }

    @Override
    public final Object invoke(Object acc, Object item) {
        String s = (String) acc;
        Modifier.Element element = (Modifier.Element) item;
        // An empty accumulator takes the element alone, so folding a then b gives "a" then "a, b"
        // with no leading separator.
        return s.length() == 0 ? element.toString() : s + ", " + element;
    }
}
