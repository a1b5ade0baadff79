/*
 * Serializable base for a wrapped value that can be mapped with a function or unwrapped.
 */
package app.core;

import kotlin.Function;

import java.io.Serializable;

public abstract class ValueWrapper implements Serializable {
    public abstract ValueWrapper transform(Function function);

    public abstract Object unwrap();
}
