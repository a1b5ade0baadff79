/*
 * Transaction callback that deletes the stored rule behind a RegexFilter item. The item must be a
 * RegexFilter or the cast fails, which onEntryAdded checks before building this callback.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceDeleter extends Lambda implements Function1 {
    public final PreferenceSource item;
    public VoiceDeleter(PreferenceSource item) {
        super(1);
        this.item = item;
    }

    @Override
    public final Object invoke(Object transaction) {
        ((Database.Transaction) transaction).dao().delete(((RegexFilter) this.item).ruleSpec);
        return UnitValue.INSTANCE;
    }

}
