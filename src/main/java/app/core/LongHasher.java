/*
 * hash XORs a long's high 32 bits into its low 32 bits and truncates the result; for example,
 * 1L<<32 gives 1.
 */
package app.core;

public final class LongHasher implements Comparable<LongHasher> {
	public static int hash(long value) {
		return (int)(value ^ value >>> 32);
	}

	@Override
	public int compareTo(LongHasher other) {
		return 0;
	}
}
