/*
 * Checked ExecutionException subtype that adds no state or constructors of its own.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailure2 extends ExecutionException {
}
