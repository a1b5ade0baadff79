/*
 * Function that wraps a ResultPayload in a ResultWrapper together with a StringBody of its body.
 * It records the wrapper as the builder's lastResult and returns that same object.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultMapper3 implements Function {
    public final RecordBuilder builder;

    public ResultMapper3(RecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object input) {
        // The input must be a non-null ResultPayload: other types fail the cast, and null fails on
        // entry.body.
        final ResultPayload entry = (ResultPayload) input;
        return builder.lastResult = new ResultWrapper(entry, new StringBody(entry.body));
    }
}
