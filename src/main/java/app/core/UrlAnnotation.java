/*
 * Value type with no fields. toString builds a UrlAnnotation(url=...) label with null passed as
 * the url. equals treats every other UrlAnnotation as equal whenever EqualityUtils considers null
 * equal to null.
 */
package app.core;

public final class UrlAnnotation {

    @Override
    public final String toString() {
        return StringBuilderTail.appendAndClose(StringBuilderFactory.create("UrlAnnotation(url="), null, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlAnnotation)) {
            return false;
        }
        // Both arguments are null, so the result depends only on how EqualityUtils handles two
        // nulls and never on the other instance.
        if (!EqualityUtils.areEqual(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
