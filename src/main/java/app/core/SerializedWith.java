/*
 * Runtime-visible annotation for types and fields that names a Class in value, with nullSafe
 * defaulting to true.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedWith {
    boolean nullSafe() default true;

    Class<?> value();
}
