/*
 * Unrelated static helpers: a fixed code-range check, string concatenation, evaluation of an
 * animation at its own computed fraction, and reading a binder interface from a parcel.
 */
package app.core;

import android.os.Parcel;

public final class StringFormats {

	/** Returns true for codes 18 to 25 and 44 to 48; codes outside 1 to 48 throw. */
	public static boolean isSupportedCode(int code) {
		switch (code) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				return false;
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				return true;
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
				return false;
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				return true;
		}
		// Any code outside the listed cases, such as 0 or 49, reaches this line and fails with a
		// NullPointerException.
		throw null;
	}

	public static String concat(String base, Object e) {
		// Uses Java string concatenation, so concat("id", 7) returns "id7" and a null e appends
		// "null".
		return base + e;
	}

	/** Evaluates the animation at the fraction it computes for the given values. */
	public static SampleTime interpolate(
	Animation2 animation,
	SampleTime start, SampleTime end,
	SampleTime fraction) {
		return animation.evaluate(animation.getFraction(start, end, fraction), start, end, fraction);
	}

	public static ObjectWrapper readInterface(Parcel source, Parcel reply) {
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(source.readStrongBinder());
		ParcelUtil.finish(reply);
		return wrapper;
	}
}
