/*
 * Configures JSON encoding by class with two maps: one for object serializers and one for value
 * serializers. Registering a class in one map removes it from the other, so on the paths shown a
 * class never has both kinds. By default, String, Boolean and Date have value serializers, and the
 * date serializer writes UTC timestamps with milliseconds.
 */
package app.core;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonMapper implements SelfBounded<JsonMapper> {
    public static final DefaultValueSerializer DEFAULT_SERIALIZER = new DefaultValueSerializer();
    public static final StringSerializer STRING_SERIALIZER = new StringSerializer();
    public static final BooleanSerializer BOOLEAN_SERIALIZER = new BooleanSerializer();
    public static final IsoDateSerializer DATE_SERIALIZER = new IsoDateSerializer();
    public final HashMap serializers = new HashMap();
    public final HashMap valueSerializers = new HashMap();
    public DefaultValueSerializer defaultSerializer = DEFAULT_SERIALIZER;
    public boolean ignoreNulls = false;

    public JsonMapper() {
        this.valueSerializers.put(String.class, STRING_SERIALIZER);
        // Removing the class keeps the two maps disjoint. In the constructor the serializers map
        // is still empty, so these removals change nothing yet.
        this.serializers.remove(String.class);
        this.valueSerializers.put(Boolean.class, BOOLEAN_SERIALIZER);
        this.serializers.remove(Boolean.class);
        this.valueSerializers.put(Date.class, DATE_SERIALIZER);
        this.serializers.remove(Date.class);
    }

    public final SelfBounded registerSerializer(Class cls, ObjectSerializer serializer) {
        this.serializers.put(cls, serializer);
        // Dropping any value serializer for the class makes the newly registered object serializer
        // its only entry.
        this.valueSerializers.remove(cls);
        // Returns this, so registrations can be chained.
        return this;
    }

    public static final class IsoDateSerializer implements ValueSerializer {
        public static final SimpleDateFormat DATE_FORMAT;

        static {
            // Example: the Date at epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = simpleDateFormat;
            // The zone is set to UTC before any formatting, so the literal Z suffix matches the
            // zone actually used.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void serialize(Object obj, Object obj2) throws IOException {
            ((ValueWriter) obj2).add(DATE_FORMAT.format((Date) obj));
        }
    }
}
