/*
 * Holds mutable state for one serializer setup, tied to the builder given at construction.
 */
package app.core;

import java.util.List;

public final class RequestState {
    public static final Serializer[] EMPTY;
    public List<Serializer> itemList;
    public Serializer[] itemArray;
    public ExtraPropertyWriter extraWriter;
    public Object payload;
    public final TypeDescription owner;
    public MemberReference memberReference;
    public SerializerSettings settings;
    public TypeAdapterBinding binding;

    public RequestState(ResolverBuilder builder) {
        // The ResolverBuilder is stored in the TypeDescription-typed owner field.
        this.owner = builder;
    }

    static {
        // One shared zero-length array, so callers can use it instead of allocating empty arrays.
        EMPTY = new Serializer[0];
    }
}
