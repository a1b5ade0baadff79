/*
 * Sets up a script runtime: a type registry, a global scope with a child local scope, and a
 * platform registry whose factories back the global require function. The constructor registers an
 * internal.platform factory and declares runtime.counter as the number 0.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ScriptEngine {
    public final TypeRegistry registry;
    public final ScopeContext globalScope;
    public final ScopeContext localScope;
    public final PlatformRegistry platformRegistry;

    public ScriptEngine() {
        registry = new TypeRegistry();
        globalScope = new ScopeContext(null, registry);
        localScope = globalScope.createChild();
        platformRegistry = new PlatformRegistry();

        globalScope.declare("require", new RequireFunction(platformRegistry));
        Callable callable = InternalPlatform::new;
        platformRegistry.functions.put("internal.platform", callable);
        globalScope.declare("runtime.counter", new NumberValue(0.0));
    }

    /**
     * Evaluates the statements in order and returns the last value, or UNDEFINED when none are
     * given. Function and return values are resolved through the registry against the given
     * context, and tracking runs on the global scope after each statement.
     */
    public Value execute(ScopeContext context, Statement... statements) {
        Value value = Value.UNDEFINED;
        for (Statement statement : statements) {
            value = Interpreter.evaluate(statement);
            ExecutionTracker.track(globalScope);
            if (value instanceof FunctionValue || value instanceof ReturnValue) {
                value = registry.resolve(context, value);
            }
        }
        return value;
    }
}
