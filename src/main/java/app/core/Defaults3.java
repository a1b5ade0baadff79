/*
 * Holds one shared Registry that every implementer of this interface sees.
 */
package app.core;

public interface Defaults3
{
	/**
	 * Interface fields are implicitly static and final, so this one instance is created once.
	 */
	Registry DEFAULTS = new Registry();
}
