package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Creates a new empty EnumSet for the element type of a parameterized type; for example,
 * EnumSet<TimeUnit> gives EnumSet.noneOf(TimeUnit.class). Any type that can't be resolved this way
 * throws jr2.
 */
public final class EnumSetCreator implements eq3<Object> {

    public final Type type;

    public EnumSetCreator(Type type) {
        this.type = type;
    }

    @Override
    public final Object k() {
        if (!(this.type instanceof ParameterizedType)) {
            StringBuilder sb = StringBuilderFactory.b("Invalid EnumSet type: ");
            sb.append(this.type.toString());
            throw new jr2(sb.toString());
        }
        // Only the first type argument is used. A wildcard or type variable there is not a Class,
        // so it falls through to the second throw.
        Type type = ((ParameterizedType) this.type).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return EnumSet.noneOf((Class) type);
        }
        StringBuilder sb2 = StringBuilderFactory.b("Invalid EnumSet type: ");
        sb2.append(this.type.toString());
        throw new jr2(sb2.toString());
    }
}
