/*
 * Coroutine context element that supplies a float level and is looked up through the Companion
 * key.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface FloatSource extends CoroutineContext.Element {
    int DEFAULT_LEVEL = 0;

    float getLevel();

    final class Companion implements CoroutineContext.Key<FloatSource> {
        public static final Companion INSTANCE = new Companion();
    }
}
