/*
 * Mutable holder for one string field, as, null by default.
 */
package app.core;

public final class ConsumeParams{
	public String as;
}
