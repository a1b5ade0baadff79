/*
 * A RandomNumberSource that returns the calling thread's ThreadLocalRandom, so threads do not
 * share one Random.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomNumberSource {

    @Override
    public final Random random() {
        return ThreadLocalRandom.current();
    }

    public ThreadLocalRandomSource() {
    }
}
