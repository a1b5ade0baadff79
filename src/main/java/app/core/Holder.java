/*
 * A Compose State that also reports an enabled flag; Value is a pair of value and flag, both set
 * in the constructor and never changed.
 */
package app.core;

import androidx.compose.runtime.State;

public interface Holder extends State<Object>
{
    boolean isEnabled();

    final class Value implements Holder {
        public final boolean enabled;
        public final Object value;

        public Value(Object value, boolean enabled) {
            this.value = value;
            this.enabled = enabled;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }
    }
}
