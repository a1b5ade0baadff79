/*
 * Singleton factory whose get returns whatever the component held by ProcessorHolder provides.
 */
package app.core;

public final class DefaultMapFactory implements MapFactory {
    public static final DefaultMapFactory INSTANCE = new DefaultMapFactory();

    @Override
    public final Object get() {
        ColorKey color = ColorConstants.PRIMARY;
        return ProcessorHolder.INSTANCE.getComponent().provide();
    }
}
