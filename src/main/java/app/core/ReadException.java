/*
 * Playback exception carrying an I/O cause and its data type.
 */
package app.core;

import java.io.IOException;

public final class ReadException extends PlaybackException {

	public ReadException(IOException cause, int dataType) {
		super(dataType, cause);
	}
}
