/*
 * Enumerates field kinds, each paired with a default value. ENUM and MESSAGE carry null.
 */
package app.core;

public enum WireType2 {

	INT(0),
	LONG(0L),
	FLOAT(0f),
	DOUBLE(0d),
	BOOLEAN(false),
	STRING(""),
	BYTE_STRING(ByteStringDefault.E),
	ENUM(null),
	MESSAGE(null);

	public final Object value;

	WireType2(Object value) {
		this.value = value;
	}
}
