package app.core;

import java.io.Serializable;

/**
 * Resolver that maps every class to null.
 */
public final class NullClassResolver implements ClassMapper.ClassResolver, Serializable {
	@Override
	public final Class<?> resolve(Class<?> type) {
		return null;
	}
}
