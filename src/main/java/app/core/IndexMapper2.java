/*
 * Converts an index into another index space and back again.
 */
package app.core;

/**
 * Translates between index spaces.
 */
public interface IndexMapper2 {
    int forward(int index);
    int inverse(int rebasedIndex);

    final class Mappers {
        /**
         * IDENTITY returns each index unchanged in both directions, so forward and inverse undo
         * each other.
         */
        public static final IndexMapper2 IDENTITY = new IndexMapper2() {
            @Override
            public final int forward(int index) {
                return index;
            }

            @Override
            public final int inverse(int rebasedIndex) {
                return rebasedIndex;
            }
        };
    }
}
