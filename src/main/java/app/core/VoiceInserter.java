/*
 * Transaction callback that writes the given rule through the DAO's update call rather than
 * insert. VoiceListViewModel uses it to save edited rules.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceInserter extends Lambda implements Function1 {
    public final TextProcessor rule;
    public VoiceInserter(TextProcessor rule) {
        super(1);
        this.rule = rule;
    }

    @Override
    public final Object invoke(Object transaction) {
        ((Database.Transaction) transaction).dao().update(this.rule);
        return UnitValue.INSTANCE;
    }
}
