/*
 * A stateless singleton mapper that wraps a Response's value in a ResponseWrapper, wrapping null
 * when the response is null.
 */
package app.core;

public final class InstanceMapper implements ResultMapper {
	
	public static final InstanceMapper INSTANCE = new InstanceMapper();
	
	@Override
	public final Object apply(final Object o) {
		final Response obj = (Response)o;
		return new ResponseWrapper(obj != null ? obj.value : null);
	}
}
