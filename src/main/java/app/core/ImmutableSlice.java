/*
 * Read-only list view over a shared array, reading one element per pair starting at offset.
 */
package app.core;

public final class ImmutableSlice extends ReadOnlyList {
	public final transient int offset;
	public final transient int length;
	public final transient Object[] data;

	public ImmutableSlice(int offset, int length, Object[] data) {
		this.data = data;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object get(int i) {
		// The index is checked against length, and element i is data[2i + offset], so offset 1 and
		// i 2 read data[5].
		CoreUtils.checkElementIndex(i, length);
		// entries are laid out in pairs starting at offset
		final Object element = data[i + i + offset];
		// Throws NullPointerException when the stored element is null.
		element.getClass();
		return element;
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final int size() {
		return length;
	}
}
