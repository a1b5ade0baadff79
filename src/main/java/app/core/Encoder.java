/*
 * Contract for writing a value into an encoding context, which may fail with IOException.
 */
package app.core;

import java.io.IOException;

public interface Encoder<TValue, TContext> {

    void encode(TValue value, TContext context) throws IOException;
}
