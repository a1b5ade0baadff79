/*
 * Walks a StringWrapper's text one character at a time and returns each char as a new
 * one-character StringWrapper.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {

	public final StringWrapper source;
	public int position;

	public CharIterator(StringWrapper str) {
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
		// Reading past the end throws, so text "ab" yields "a", then "b", then this exception.
		if (pos >= source.text.length()) throw new NoSuchElementException();
		position = pos + 1;
		return new StringWrapper(String.valueOf(source.text.charAt(pos)));
	}
}
