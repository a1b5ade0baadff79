/*
 * Holds a sink callback plus pending, visible and count fields. At construction it registers a
 * TextLayoutListener for itself with the given Player. The inner TextSpan records a text and its
 * length as end.
 */
package app.core;

public final class TextLayoutState {
    public final SearchCallback sink;
    public boolean pending;
    public boolean visible;
    public int count;

    public TextLayoutState(final Player observer, final SearchCallback supplier) {
        this.sink = supplier;
        observer.register(new TextLayoutListener(this));
    }

    /**
     * end is fixed at construction, so it does not track later changes in the length of a mutable
     * CharSequence.
     */
    public final class TextSpan {
        public final CharSequence text;
        public final int end;

        public TextSpan(CharSequence text) {
            this.text = text;
            end = text.length();
        }
    }
}
