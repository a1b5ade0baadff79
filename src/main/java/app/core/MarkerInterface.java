/*
 * Declares no members, so implementing it contributes only the type itself.
 */
package app.core;

public interface MarkerInterface {}
