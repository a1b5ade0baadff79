/*
 * Abstract get/set access to a value in a ValueHolder, with one holder field.
 */
package app.core;

public abstract class ValueAccessor {

    public abstract Object getValue(ValueHolder<?> holder);

    public abstract void setValue(ValueHolder<?> holder, Object value);

    public ValueHolder<?> field;
}
