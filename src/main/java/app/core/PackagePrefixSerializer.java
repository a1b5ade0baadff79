/*
 * Produces type ids by cutting a shared package prefix, taken from options.D's class name, off
 * value class names.
 */
package app.core;

final public class PackagePrefixSerializer extends SerializerBase {
	public final String packagePrefix;
	
	public PackagePrefixSerializer(ListOptions options, SerializerContext context) {
		super(options, context);
		final String className = options.D.getName();
		int i = className.lastIndexOf('.');
		// A class in no package gets the prefix ".".
		if (i < 0) {
			packagePrefix = ".";
		} else {
			packagePrefix = className.substring(0, i+1);
			className.substring(0, i);
		}
	}

	@Override
	public final String idFromValue(Object value) {
		final String className = value.getClass().getName();
		// With prefix "a.b.", class "a.b.C" yields ".C", keeping the dot. Classes outside the
		// prefix keep their full name.
		return !className.startsWith(packagePrefix) ? className : className.substring(packagePrefix.length() - 1);
	}
}
