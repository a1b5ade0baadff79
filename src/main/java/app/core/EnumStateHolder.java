package app.core;

import java.util.Objects;

/**
 * Holds an enum value; neither the initial nor any later value may be null.
 */
public final class EnumStateHolder<T> extends StateHolder<T> {

    public EnumStateHolder(Enum enumT) {
        super((T)enumT);
        Objects.requireNonNull(enumT);
    }
    @Override
    public final T getValue() {
        return value;
    }
    @Override
    public final void setValue(T value) {
        Objects.requireNonNull(value);
        super.setValue(value);
    }
}
