/*
 * Abstract factory that, for a type context, creates a serializer writer from a serializer
 * provider and a state transition from a transition source.
 */
package app.core;

public abstract class ProviderFactory7 {
    public abstract SerializerWriter<Object> createStateHolder(SerializerProvider serializerProvider, TypeContext context);

    public abstract StateTransition createTransition(TransitionSource source, TypeContext context);
}
