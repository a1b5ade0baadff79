/*
 * Marker interface that adds nothing beyond what Sentinel declares.
 */
package app.core;

public interface Marker4 extends Sentinel {
}
