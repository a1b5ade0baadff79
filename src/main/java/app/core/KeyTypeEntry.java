/*
 * Holds a key function, a type function and a four-argument content function for list items,
 * exposing the first two through KeyTypeProvider.
 */
package app.core;

import kotlin.jvm.functions.Function4;

public final class KeyTypeEntry implements KeyTypeProvider {

    public final Fn1<Integer, Object> key;
    public final Fn1<Integer, Object> type;
    /**
     * The content function has no getter, so this public field is the only way to reach it.
     */
    public final Function4<ItemScope, Integer, ComposeContext, Integer, UnitValue> content;

    public KeyTypeEntry(
            Fn1 key,
            Fn1 type,
            ContentLambda content
    ) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override
    public final Fn1<Integer, Object> getKey() {
        return this.key;
    }

    @Override
    public final Fn1<Integer, Object> getType() {
        return this.type;
    }
}
