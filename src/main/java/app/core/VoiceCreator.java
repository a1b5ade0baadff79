/*
 * Transaction callback that builds a new rule from a read-only state, inserts it, and posts the
 * result to the main thread. The state's active, visible and locked flags map to bits 1, 2 and 4,
 * so active plus locked gives 5.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceCreator extends Lambda implements Function1 {
    public final PreferenceSource.ReadOnlyState state;
    public final VoiceListViewModel owner;
    public VoiceCreator(PreferenceSource.ReadOnlyState state, VoiceListViewModel owner) {
        super(1);
        this.state = state;
        this.owner = owner;

    }

    @Override
    public final Object invoke(Object transaction) {
        Database.Transaction txn = (Database.Transaction) transaction;
        PreferenceSource.ReadOnlyState oldState = this.state;
        int flags = oldState.isActive() ? 1 : 0;
        boolean visible = oldState.isVisible();
        boolean locked = oldState.isLocked();
        if (visible) {
            flags |= 2;
        }
        if (locked) {
            flags |= 4;
        }

        String title = oldState.getTitle();
        String tag = oldState.getTag();
        String subtitle = oldState.getSubtitle();

        // The rule starts with id 0, and the id returned by insert is stored on it before it is
        // posted.
        TextProcessor rule = new TextProcessor(0L, flags, title, tag, null, subtitle);
        rule.id = txn.dao().insert(rule);
        // This runs on the database executor, so the saved rule and the view model reach
        // PostUpdate through the main handler.
        MainHandler.post(new PostUpdate(2, rule, this.owner));

        return UnitValue.INSTANCE;
    }
}
