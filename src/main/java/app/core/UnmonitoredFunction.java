/*
 * Script function named "unmonitored" that ignores its context and arguments and returns itself as
 * the result.
 */
package app.core;

import java.util.List;

public final class UnmonitoredFunction extends NamedFunction {
    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public final ScriptValue call(ScriptContext context, List list) {
        return this;
    }
}
