/*
 * Provides one shared converter instance whose target class is ConfigTarget.
 */
package app.core;

public final class ClassSelector extends AbstractConverter {
    public static final ClassSelector instance = new ClassSelector();

    @Override
    public final Class<?> targetClass() { return ConfigTarget.class; }
}
