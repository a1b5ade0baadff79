/*
 * Builds a composite info factory from two factories, in order: the generated-message factory
 * first, then protobuf's DescriptorMessageInfoFactory, which is obtained by reflection.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageFactoryRegistry {
    public static final EmptyInfoFactory DEFAULT_FACTORY = new EmptyInfoFactory();
    public final CompositeInfoFactory registry;

    public MessageFactoryRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        InfoFactory[] factories = new InfoFactory[2];
        factories[0] = GeneratedInfoFactory.INSTANCE;
        InfoFactory descriptorFactory;
        try {
            // getInstance is static, so it is invoked with a null receiver.
            descriptorFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            // A missing class or method, or any exception from the call, falls back to the empty
            // factory.
            descriptorFactory = DEFAULT_FACTORY;
        }
        factories[1] = descriptorFactory;
        CompositeInfoFactory composite = new CompositeInfoFactory(factories);
        Charset charset = InternalCharsets.DEFAULT_CHARSET;
        this.registry = composite;
    }
}
