/*
 * Builds one of four components on each get, chosen by type. Type 0 wraps the app context, 1 a
 * required context, and 2 a result carrying the token as request_id. Any other value builds a
 * signal component.
 */
package app.core;

public final class ServiceProvider3 implements Provider2 {

    public final int type;
    public final Provider3 factory;

    public ServiceProvider3(Provider3 factory, int type) {
        this.type = type;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return switch (type) {
            case 0 -> {
                var settings = (AppContextHolder) factory.get();
                var appContext = settings.appContext;
                yield new AppContextComponent(appContext);
            }
            case 1 -> {
                // Type 1 casts the factory itself to ContextProvider instead of calling get, so
                // that factory must implement ContextProvider.
                var context = (ContextProvider) factory;
                var ctx = context.requireContext();
                yield new ContextComponent(ctx);
            }
            case 2 -> {
                var token = (String) factory.get();
                var builder = new PrimaryResult();
                // A new PrimaryResult is built on every call, with the supplied token stored under
                // request_id.
                builder.params.put("request_id", token);
                yield builder;
            }
            default -> {
                var source = (SignalSource) factory.get();
                yield new SignalComponent(source);
            }

        };
    }
}
