package app.core;

import java.nio.Buffer;

public final class ModelWrapper extends ModelHandle {

    static {
        // The class registers itself once, when it is first loaded.
        RegisteredComponent.register(ModelWrapper.class);
    }

    /**
     * Records the start, advances the buffer by its remaining bytes, then records the end. For example,
     * position 0 and limit 100 give start 0 and end 100.
     */
    public ModelWrapper(ModelBuffer data, ModelLoader loader) {
        long limit = data.buffer.limit();
        source = data;
        this.startPosition = data.getPosition();
        long end = data.getPosition() + data.buffer.remaining();
        ((Buffer) data.buffer).position((int) end);
        this.endPosition = data.getPosition();
        this.loader = loader;
    }

    /**
     * Closing does nothing, so the source buffer stays usable.
     */
    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        String s = source.toString();
        return new StringBuilder(String.valueOf(s).length() + 7).append("model(").append(s).append(")").toString();
    }
}
