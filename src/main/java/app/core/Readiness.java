/*
 * Single-method contract through which an implementer reports whether it is ready.
 */
package app.core;

public interface Readiness {
    boolean isReady();
}
