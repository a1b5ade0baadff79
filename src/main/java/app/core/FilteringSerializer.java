/*
 * Wraps a serializer so that it writes a value only when the active view class is a subtype of the
 * given type. With no active view, every write goes to the delegate. The writer setters pass
 * through, and withTransformer wraps the transformed delegate again so the filter is kept.
 */
package app.core;

public final class FilteringSerializer extends Serializer {
	public final Class<?> type;
	public final Serializer delegate;

	public FilteringSerializer(Serializer delegate, Class<?> type) {
		super(delegate, delegate.descriptor);
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public final void assignWriter(SerializerWriter<Object> v) {
		delegate.assignWriter(v);
	}

	@Override
	public final void assignNullWriter(SerializerWriter<Object> v) {
		delegate.assignNullWriter(v);
	}

	@Override
	public final Serializer withTransformer(StringTransformer v) {
		// Rewrapping keeps the view filter on the transformed serializer. Returning the delegate's
		// result alone would drop it.
		return new FilteringSerializer(delegate.withTransformer(v), type);
	}

	@Override
	public final void writeField(Object result, JsonOutput jsonOutput, WriteContext context) {
		Class value1 = context.activeView;
		if(value1 != null) {
			if(!this.type.isAssignableFrom(value1)) {
				// For a field outside the active view, the delegate writes its omitted form
				// instead of the value.
				this.delegate.writeOmitted(jsonOutput, context);
				return;
			}
		}

		this.delegate.writeField(result, jsonOutput, context);
	}

	@Override
	public final void writeElement(Object result, JsonOutput jsonOutput, WriteContext context) {
		Class value1 = context.activeView;
		if(value1 != null) {
			if(!this.type.isAssignableFrom(value1)) {
				// For an element outside the active view, nothing is written. These calls only
				// dereference both objects, throwing if either is null.
				this.delegate.getClass();
				jsonOutput.getClass();
				return;
			}
		}

		this.delegate.writeElement(result, jsonOutput, context);
	}
}
