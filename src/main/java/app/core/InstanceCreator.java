package app.core;

public final class InstanceCreator implements SettingsProvider<Object> {
    public final Class type;

    public InstanceCreator(Class type) {
        this.type = type;
    }

    @Override
    public final Object createInstance() {
        try {
            return Allocator.DEFAULT.newInstance(this.type);
        } catch (Exception e) {
            throw new RuntimeException(StringBuilderFactory.create("Unable to create instance of ").append(this.type).append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.").toString(), e);
        }
    }
}
