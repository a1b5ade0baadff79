/*
 * Declares one readiness check, isReady, answered with a boolean.
 */
package app.core;

public interface BooleanCondition {
    boolean isReady();
}
