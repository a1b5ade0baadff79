/*
 * Base class for date-like serializers that decides, per property, whether a value is written as a
 * numeric timestamp or as a formatted string. create reads the property's format annotation and
 * returns either this serializer or a withFormat variant. That variant carries a timestamp flag or
 * a configured SimpleDateFormat. shouldWriteTimestamps resolves the choice at write time, and
 * subclasses supply withFormat and toTimestamp.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateSerializer<T> extends TypedSerializer<T> implements Factory2 {

    /**
     * An explicit timestamp choice; null means defer to the formatter and the provider settings.
     */
    public final Boolean useTimestamp;

    public final DateFormat formatter;

    public DateSerializer(Class cls, Boolean bool, SimpleDateFormat simpleDateFormat) {
        super(cls);
        useTimestamp = bool;
        formatter = simpleDateFormat;
    }

    @Override
    public final SerializerWriter<?> create(SerializerProvider serializerProvider, AnnotationContext property) {
        FormatAnnotation.AnnotationData format;
        // Without a property, or without a format annotation on it, the serializer is returned
        // unchanged.
        if (property != null && (format = SerializerSupport.findFormat(property, serializerProvider, this.handledType)) != null) {
            FormatAnnotation.OutputShape shape = format.shape;
            shape.getClass();
            // Numeric shapes are written as timestamps
            if (!(shape == FormatAnnotation.OutputShape.NUMBER || shape == FormatAnnotation.OutputShape.NUMBER_INT || shape == FormatAnnotation.OutputShape.NUMBER_FLOAT)) {
                // A STRING shape always builds a formatter. Any other non-numeric shape builds one
                // only if a pattern, locale, time zone or non-empty zone id is given; otherwise
                // this serializer is returned unchanged.
                if (!shape.equals(FormatAnnotation.OutputShape.STRING)) {
                    String pattern = format.pattern;
                    if (!(pattern != null && pattern.length() > 0) && format.locale == null) {
                        boolean z = format.timeZone != null;
                        if (!z) {
                            String zoneId = format.timeZoneId;
                            z = (zoneId == null || zoneId.isEmpty()) ? false : true;
                        }
                        if (!z) {
                            return this;
                        }
                    }
                }
                // A zone id is resolved to a TimeZone once and stored back into the annotation
                // data, so later calls reuse it.
                TimeZone timeZone = format.timeZone;
                if (timeZone == null) {
                    String zoneName = format.timeZoneId;
                    if (zoneName != null) {
                        timeZone = TimeZone.getTimeZone(zoneName);
                        format.timeZone = timeZone;
                    }
                }
                // An empty or missing pattern falls back to the ISO-style default. The locale
                // comes from the annotation, else from the provider config. The time zone comes
                // from the annotation, then the provider's configured zone, then
                // DateDefaults.DEFAULT_TIME_ZONE.
                String customPattern = format.pattern;
                String effectivePattern = (customPattern != null && customPattern.length() > 0) ? format.pattern : "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                Locale locale = format.locale;
                SimpleDateFormat dateFormat = new SimpleDateFormat(effectivePattern, (locale == null ? 1 : 0) != 0 ? serializerProvider.config.base.locale : locale);
                if (timeZone == null) {
                    TimeZone configuredZone = serializerProvider.config.base.timeZone;
                    timeZone = configuredZone == null ? DateDefaults.DEFAULT_TIME_ZONE : configuredZone;
                }
                dateFormat.setTimeZone(timeZone);
                // FALSE is explicit, so shouldWriteTimestamps picks the string form for this
                // variant.
                return withFormat(Boolean.FALSE, dateFormat);
            }
            return withFormat(Boolean.TRUE, null);
        }
        return this;
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializerProvider, T t) {
        // Null counts as empty, and so does a value whose timestamp is 0, the epoch.
        if (t == null) {
            return true;
        }
        return toTimestamp(t) == 0;
    }

    public final boolean shouldWriteTimestamps(SerializerProvider serializerProvider) {
        // Precedence: the explicit flag first, then a configured formatter (which means string),
        // then the provider's WRITE_DATES_AS_TIMESTAMPS feature. With neither a flag nor a
        // formatter, a null provider throws IllegalArgumentException.
        Boolean bool = useTimestamp;
        if (bool != null) {
            return bool.booleanValue();
        }
        if (formatter == null) {
            if (serializerProvider != null) {
                return serializerProvider.isEnabled(SerializeFeature.WRITE_DATES_AS_TIMESTAMPS);
            }
            throw new IllegalArgumentException(StringBuilderFactory.start("Null SerializerProvider passed for ").append(this.handledType.getName()).toString());
        }
        return false;
    }

    public abstract DateSerializer withFormat(Boolean bool, SimpleDateFormat simpleDateFormat);

    public abstract long toTimestamp(T t);
}
