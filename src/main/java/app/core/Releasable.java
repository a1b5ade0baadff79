/*
 * Declares one no-argument release operation for implementers to provide.
 */
package app.core;

public interface Releasable {
    void release();
}
