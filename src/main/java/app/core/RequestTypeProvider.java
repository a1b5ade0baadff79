/*
 * Singleton converter that reports RequestType as its target class and adds nothing else.
 */
package app.core;

public final class RequestTypeProvider extends AbstractConverter {

    public static final RequestTypeProvider INSTANCE = new RequestTypeProvider();

    @Override
    public final Class<?> getTargetClass() {
        return RequestType.class;
    }
}
