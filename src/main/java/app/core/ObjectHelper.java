/*
 * Helpers for null-safe equality and for building toString text of the form Name{key=value, ...}.
 */
package app.core;

import androidx.core.util.Preconditions;
import java.util.ArrayList;

public final class ObjectHelper {
    public static boolean equal(Object a, Object b) {
        // Two nulls are equal through this identity check; a null first argument with a non-null
        // second is not.
        if (a == b) return true;
        if (a == null) return false;
        return a.equals(b);
    }

    public static final class ToStringHelper {
        public final ArrayList values;
        public final Object instance;

        public ToStringHelper(Object instance) {
            Preconditions.checkNotNull(instance);
            this.instance = instance;
            this.values = new ArrayList();
        }

        /**
         * The value comes first and the key second: addValue(3, "size") stores "size=3".
         */
        public final void addValue(Object value, String key) {
            this.values.add(key + "=" + value);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            int size = this.values.size();
            // Separators go only between entries, so values a=1 and b=2 give Foo{a=1, b=2}, and no
            // values give Foo{}.
            for (int i = 0; i < size; i++) {
                String value = (String) this.values.get(i);
                sb.append(value);
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
