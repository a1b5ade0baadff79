/*
 * Three-argument Kotlin lambda that, when invoked with a context and a composer, builds an
 * input-handling context for content. It remembers a SlotHolder in the composer's slot table,
 * wires it with the captured constructor values into a ContentHandler, then wraps that in pointer
 * and key input nodes.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda implements TernaryFunction {
    public final Connection source;
    public final ContentParams params;
    public final ContentTheme theme;
    public final boolean enabled;
    public final boolean active;
    public final ContentScope scope;
    public final ContentColors colors;
    public final Function1<ContentTheme, ThemeResult> callback;

    public ContentLambda(Connection source, ContentParams params, ContentTheme theme, boolean enabled, boolean active, ContentScope scope, ContentColors colors, Connection.ChangeHandler callback) {
        // The arity of 3 matches the three parameters of invoke.
        super(3);
        this.source = source;
        this.params = params;
        this.theme = theme;
        this.enabled = enabled;
        this.active = active;
        this.scope = scope;
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
        Context2 context = (Context2) scopeObj;
        UiComposer composer = (UiComposer) composerObj;
        ((Number) flagsObj).intValue();
        composer.startGroup(58482146);
        composer.startGroup(-492369756);
        // A new holder is created and stored only when the slot is EMPTY, so the same SlotHolder
        // survives recompositions instead of being rebuilt each time.
        Object existing = composer.nextSlot();
        Object value;

        value = existing;
        if (existing == UiComposer.Slots.EMPTY) {
            value = new SlotHolder();
            composer.updateSlot(value);
        }
        // This closes the inner group; the outer one closes just before returning, keeping starts
        // and ends paired.
        composer.endGroup();
        SlotHolder holder = (SlotHolder) value;
        ContentHandler state = new ContentHandler(this.source, this.params, this.theme, this.enabled, this.active, holder, this.scope, this.colors, this.callback);
        PointerInputHandler pointerInput = new PointerInputHandler(state);
        LocalKey<KeyInputNode> filter = KeyInputDefaults.LOCAL_KEY;
        KeyInputNode keyInput = new KeyInputNode(pointerInput, null);
        ContextElement elem = new ContextElement();
        Context2 newContext = elem.plus(keyInput).plus(elem.scopeElement);
        composer.endGroup();
        return newContext;
    }
}
