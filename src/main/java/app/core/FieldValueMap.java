/*
 * Holds validated field values keyed by field descriptor and checks each value's Java type against
 * the declared field type. Repeated fields must be given as a List. Their elements are checked one
 * by one and stored as a private copy. clone rebuilds a map through setField, so copied values
 * pass the same checks again. equals and hashCode go by the underlying entry map alone.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldValueMap {
	static {
		// Building the int-constructor instance at class load creates one empty, frozen map up
		// front.
		new FieldValueMap(0);
	}

	public FieldValueMap() {
		fields = new FieldEntryMap(16);
	}

	/**
	 * Starts from an empty, zero-capacity entry map and marks it immutable before any field is
	 * stored.
	 */
	public FieldValueMap(int initialCapacity) {
		FieldEntryMap entryMap = new FieldEntryMap(0);
		fields = entryMap;
		if(!immutable) {
			fields.makeImmutable();
			immutable = true;
		}
		if(!immutable) {
			fields.makeImmutable();
			immutable = true;
		}
	}

	public static final void checkType(FieldInfo fieldDescriptor, Object value) {
		FieldKind fieldType = fieldDescriptor.getFieldType();
		Charset charset = Encodings.DEFAULT;
		// Calling getClass dereferences value, so a null value throws NullPointerException before
		// any type check.
		value.getClass();
		boolean unpack = false;
		WireType intType = WireType.INT;
		// The ordinal selects which Java types are accepted. Case 6 takes a ByteStringLike or a
		// byte[]. Case 7 takes an Integer or an EnumConstant. Any ordinal past 8 rejects every
		// value.
		switch(fieldType.type.ordinal())  {
			case 0: {
				unpack = value instanceof Integer;
				break;
			}
			case 1: {
				unpack = value instanceof Long;
				break;
			}
			case 2: {
				unpack = value instanceof Float;
				break;
			}
			case 3: {
				unpack = value instanceof Double;
				break;
			}
			case 4: {
				unpack = value instanceof Boolean;
				break;
			}
			case 5: {
				unpack = value instanceof String;
				break;
			}
			case 6: {
				unpack = value instanceof ByteStringLike || value instanceof byte[];
				break;
			}
			case 7: {
				unpack = (value instanceof Integer) || (value instanceof EnumConstant);
				break;
			}
			case 8: {
				unpack = value instanceof MessageValue;
				break;
			}
			default: {
				unpack = false;
			}
		}
		if(!unpack) {
			throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", fieldDescriptor.getNumber(), fieldDescriptor.getFieldType().type, value.getClass().getName()));
		}
	}

	public final void setField(FieldInfo fieldDescriptor, Object value) {
		boolean z2 = fieldDescriptor.isRepeated();
		if(z2) {
			if(!(value instanceof List)) {
				throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
			}
			// Copying into a new ArrayList stops later changes to the caller's list from reaching
			// the stored value. The copy is also what gets validated and stored.
			ArrayList list0 = new ArrayList();
			list0.addAll(((List)value));
			int size = list0.size();
			for(int v2 = 0; v2 < size; ++v2) {
				Object obj1 = list0.get(v2);
				FieldValueMap.checkType(fieldDescriptor, obj1);
			}
			value = list0;
		}
		else {
			FieldValueMap.checkType(fieldDescriptor, value);
		}

		this.fields.put(fieldDescriptor, value);
	}

	@Override
	public final Object clone() {
		FieldValueMap fieldValuesMap0 = new FieldValueMap();
		// Entries live in two places, the indexed entries list and the overflow map. Both are
		// walked so that no field is dropped from the clone.
		for(int v = 0; v < this.fields.entries.size(); ++v) {
			Map.Entry entry0 = (Map.Entry)this.fields.entries.get(v);
			fieldValuesMap0.setField(((FieldInfo)entry0.getKey()), entry0.getValue());
		}

		LazyFieldMap lazyField1 = this.fields;
		for(Object object0: (lazyField1.overflow.isEmpty() ? AppComposables.emptySet : lazyField1.overflow.entrySet())) {
			Map.Entry entry1 = (Map.Entry)object0;
			fieldValuesMap0.setField(((FieldInfo)entry1.getKey()), entry1.getValue());
		}

		return fieldValuesMap0;
	}

	@Override
	public final boolean equals(Object to) {
		if(this == to) {
			return true;
		}
		if(!(to instanceof FieldValueMap)) {
			return false;
		}
		return this.fields.equals(((FieldValueMap)to).fields);
	}

	@Override
	public final int hashCode() {
		return this.fields.hashCode();
	}

	public static final int DEFAULT_CAPACITY = 0;
	public final FieldEntryMap fields;
	public boolean immutable;
}
