/*
 * Abstract type that joins ResultSource and ResultSink and adds no members of its own.
 */
package app.core;

public abstract class ResultHolder2 implements ResultSource, ResultSink {
}
