/*
 * Shared converter whose target class is always RefClass.
 */
package app.core;

final public class ClassRefProvider extends AbstractConverter {
	/**
	 * One shared instance; the class holds no state of its own.
	 */
	public static final ClassRefProvider INSTANCE = new ClassRefProvider();

	@Override
	public final Class<?> targetClass() {
		return RefClass.class;
	}
}
