/*
 * Continuation for BookmarkSuggestionLoader.loadSuggestions. l stores the resumed result and
 * re-enters loadSuggestions, passing itself.
 */
package app.core;

import app.core.lt0;
import app.core.nt0;

public final class ResumeContinuation extends nt0 {

    public Object result;

    public final BookmarkSuggestionLoader source;

    public int label;

    public BookmarkSuggestionLoader delegateUnused;

    public ResumeContinuation(BookmarkSuggestionLoader instance, lt0<? super ResumeContinuation> cont) {
        super((lt0) cont);
        source = instance;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Setting the sign bit of label lets loadSuggestions tell a resume apart from a fresh
        // call.
        label = label | Integer.MIN_VALUE;
        return source.loadSuggestions(this);
    }
}
