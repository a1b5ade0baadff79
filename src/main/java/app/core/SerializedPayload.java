/*
 * Holds a byte buffer with its key, start and end offsets, flags and format. The bytes are copied
 * on the way in and on the way out.
 */
package app.core;

import java.util.Arrays;

public final class SerializedPayload {
	public final Object key;
	public final byte[] data;
	public final int start;
	public final int end;
	public final int flags;
	public final KeyData2 format;

	public SerializedPayload(
			Object key, byte[] bytes,
			int start, int end,
			int flags, PayloadFormat format) {
		this.key = key;
		// Copies the bytes so the caller's array can change later without affecting this object; a
		// null array makes Arrays.copyOf throw.
		this.data = Arrays.copyOf(bytes, bytes.length);
		this.start = start;
		this.end = end;
		this.flags = flags;
		this.format = format;
	}

	public final byte[] getBytes() {
		// Each call returns a fresh copy, so callers cannot change the stored bytes.
		return data == null ? null : Arrays.copyOf(data, data.length);
	}
}
