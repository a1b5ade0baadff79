/*
 * Kotlin Function0 that is generic over key and value types and holds no state.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class StubAction<Key, Value> implements Function0 {
    public StubAction() {
    }

    @Override
    public Object invoke() {
        throw new NullPointerException();
    }
}
