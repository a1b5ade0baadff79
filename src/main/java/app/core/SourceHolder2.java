/*
 * Immutable holder that carries a single stream source reference.
 */
package app.core;

public final class SourceHolder2 {
	public final StreamSource source;

	public SourceHolder2(StreamSource source) {
		this.source = source;
	}
}
