/*
 * Annotation for methods and other annotations, kept at runtime so reflection can read it, with an
 * optional string value.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD})
public @interface MethodTag{
    public abstract String value() default "";
}
