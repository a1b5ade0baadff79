/*
 * Immutable map entry that pairs a key with a list value. setValue always throws
 * UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public final class KeyListEntry extends BaseMapEntry implements Serializable {
	public final Object key;
	public final Object value;

	/**
	 * The list is stored as given, so later changes to it show through getValue.
	 */
	public KeyListEntry(Object key, List value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public final Object getKey() {
		return key;
	}

	@Override
	public final Object getValue() {
		return value;
	}

	@Override
	public final Object setValue(Object value) {
		throw new UnsupportedOperationException();
	}
}
