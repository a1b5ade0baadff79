/*
 * Maps a null string to null, and any other string to a ResultSetter built from 1 and that string.
 */
package app.core;

public final class NullableStringMapper implements ValueMapper {
    public static final NullableStringMapper INSTANCE = new NullableStringMapper();

    @Override
    public final Object apply(Object input) {
        String value = (String)input;
        Object result;
        if(value == null) {
            result = null;
        } else {
            result = new ResultSetter(1, value);
        }

        return result;
    }
}
