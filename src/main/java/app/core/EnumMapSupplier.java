/*
 * Builds an empty EnumMap from a reflected generic type. The type must be parameterized and its
 * first type argument must be a Class; otherwise an AppException naming the type is thrown.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapSupplier implements SettingsProvider<Object> {

    public final Type enumType;

    public EnumMapSupplier(Type enumType) {
        this.enumType = enumType;
    }

    @Override
    public final Object construct() {
        Type type = enumType;

        if (!(type instanceof ParameterizedType))
            throw new AppException(StringBuilderFactory.newBuilder("Invalid EnumMap type: ").append(enumType.toString()).toString());

        // For EnumMap<Color, String> this is Color.class; a wildcard or type variable in that
        // position is not a Class and fails the check below.
        Type actualType0 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(actualType0 instanceof Class<?> enumClass))
            throw new AppException(StringBuilderFactory.newBuilder("Invalid EnumMap type: ").append(enumType.toString()).toString());

        return new EnumMap(enumClass);
    }
}
