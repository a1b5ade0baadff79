/*
 * Puts a fixed prefix in front of each input string.
 */
package app.core;

public final class PrefixTransformer extends StringTransformer {
	public final String prefix;

	public PrefixTransformer(String prefix_) {
		super();
		prefix = prefix_;
	}

	@Override
	public final String transform(String input) {
		// Passes a fresh builder, the prefix and then the input to StringUtils.concat.
		return StringUtils.concat(new StringBuilder(), prefix, input);
	}

	@Override
	public final String toString() {
		// Shows the prefix wrapped in a bracketed, quoted label.
		return StringUtils.concat(StringBuilders.create("[PrefixTransformer('"), prefix, "')]");
	}
}
