/*
 * Callbacks for steps, transitions between two values and item layouts, each of which receives a
 * ComposableLambda4 continuation.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface TransitionHandler {

    void onStep(int i, Function1 first, Function1 second, ComposableLambda4 continuation);

    void onTransition(Object from, Object to, ComposableLambda4 continuation);

    void onLayout(int i, ItemLayout layout, ComposableLambda4 continuation);
}
