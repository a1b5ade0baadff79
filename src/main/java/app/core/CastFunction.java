/*
 * Mapping function that casts its input to Item and returns it unchanged.
 */
package app.core;

public final class CastFunction implements MappingFunction {

	@Override
	public final Object apply(final Object object) {
		return (Item) object;
	}
}
