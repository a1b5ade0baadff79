/*
 * Walks the positions of a StringWrapper's text and returns each index as a decimal string in a
 * new StringWrapper.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {

	public final StringWrapper source;
	public int position;

	public IndexIterator(StringWrapper str) {
		source = str;
		position = 0;
	}
	
	@Override
	public final boolean hasNext() {
		return position < source.text.length();
	}
	
	@Override
	public final Object next() {
		final var pos = position;
		if (pos >= source.text.length()) throw new NoSuchElementException();
		position = pos + 1;
		// Text "ab" yields "0", then "1"; asking again at the length throws.
		return new StringWrapper(String.valueOf(pos));
	}
}
