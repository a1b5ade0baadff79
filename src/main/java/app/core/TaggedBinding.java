/*
 * Binding that holds a source and a name and value string pair, all fixed at construction.
 */
package app.core;

public final class TaggedBinding extends BindingBase {
	public final BindingSource source;
	public final String name;
	public final String value;
	public TaggedBinding(BindingSource raw, String s1, String s2) {
		super();
		source = raw;
		name = s1;
		value = s2;
	}
}
