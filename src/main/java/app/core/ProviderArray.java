/*
 * Holds a fixed array of value providers plus a 16-slot entry table pairing types with providers.
 * Removal builds a new ProviderArray and leaves this one as it is.
 */
package app.core;

public final class ProviderArray {
    public final ValueProvider[] providers;
    public Entry[] entries;

    public ProviderArray(final ValueProvider[] array) {
        this.providers = array;
        this.entries = new Entry[16];
    }

    /**
     * Copies every provider except the one at index, keeping their order; [a, b, c] with index 1
     * gives [a, c]. An index at or past the length throws IndexOutOfBoundsException. The new array
     * starts with its own empty entry table.
     */
    public final ProviderArray removeAt(final int index) {
        final ValueProvider[] providers = this.providers;
        final int length = providers.length;
        if (index < length) {
            final ValueProvider[] array = new ValueProvider[length - 1];
            int newIndex = 0;

            for (int i = 0; i < length; ++i) {
                if (i != index) {
                    array[newIndex] = providers[i];
                    ++newIndex;
                }
            }

            return new ProviderArray(array);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public static final class Entry {
        public final Class<?> type;
        public final ValueProvider provider;

        public Entry(final Class<?> type, final ValueProvider provider1) {
            this.type = type;
            this.provider = provider1;
        }
    }
}
