/*
 * Zero-argument factory, shared through a single instance, that builds a new Span from a fixed
 * color and the base style on each call.
 */
package app.core;

public final class DefaultColorFactory extends FunctionBase implements Fn0 {

    public static final DefaultColorFactory INSTANCE
            = new DefaultColorFactory();

    public DefaultColorFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Span(Colors.toColor(4284612846L), StyleDefaults.BASE);
    }

}
