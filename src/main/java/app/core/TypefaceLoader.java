/*
 * Four-argument function that resolves a typeface from family, weight, style and synthesis mode
 * using the parent's resolver. It records each result in the parent's list and returns the
 * typeface.
 */
package app.core;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import android.graphics.Typeface;

public final class TypefaceLoader extends Lambda implements Function4 {
    public final FontLoaderHost parent;

    public TypefaceLoader(FontLoaderHost parent) {
        super(4);
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        FontFamilyKey font = (FontFamilyKey) obj;
        FontWeightKey request = (FontWeightKey) obj2;
        FontStyleKey variationSettings = (FontStyleKey) obj3;
        int synthesis = ((Mode) obj4).value;
        // Only the style key's value is passed on, not the key object.
        Holder face = parent.resolver.resolve(font, request, variationSettings.value, synthesis);
        TypefaceResult fontVar = new TypefaceResult(face);
        // Every call appends, so the list grows by one for each resolution, including repeats of
        // the same request.
        parent.results.add(fontVar);
        return (Typeface) fontVar.value;
    }
}
