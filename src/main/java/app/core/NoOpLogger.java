/*
 * A ServiceLogger2 whose log method ignores every message it is given.
 */
package app.core;

public final class NoOpLogger extends ServiceLogger2 {

    @Override
    public final void log(String message) {
    }
}
