/*
 * Draws both ints from the subclass's Random: one full-range, and one in 0..11 inclusive.
 */
package app.core;

import java.util.Random;

public abstract class RandomNumberSource extends IntSource {
    public abstract Random random();

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final int nextSmallInt() {
        return random().nextInt(12);
    }
}
