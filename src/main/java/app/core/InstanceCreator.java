/*
 * Gson object constructor that allocates instances of one class through Gson's UnsafeAllocator,
 * without running any constructor.
 */
package app.core;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public final class InstanceCreator implements ObjectConstructor<Object> {
    public final Class type;

    public InstanceCreator(Class type) {
        this.type = type;
    }

    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(this.type);
        } catch (Exception e) {
            // Any allocation failure becomes a RuntimeException that names the type and keeps the
            // original cause.
            throw new RuntimeException(StringBuilderFactory.create("Unable to create instance of ").append(this.type).append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.").toString(), e);
        }
    }
}
