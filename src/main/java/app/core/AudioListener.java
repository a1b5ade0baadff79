/*
 * Declares an empty listener interface with no methods for implementers to provide.
 */
package app.core;

public interface AudioListener
{
}
