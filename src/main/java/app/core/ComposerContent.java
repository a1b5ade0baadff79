/*
 * Runs optional content inside a composer group, or skips the current group when there is no
 * content. With no pending inserts the skip only advances past the group. With pending inserts the
 * group is entered, recorded, its content skipped and the group exited, so the inserts line up
 * with it.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposerContent extends Lambda implements Invokable0 {
    public final Invokable2<UiComposer, Integer, UnitValue> $content;
    public final UiComposerImpl $composer;
    public final Object $key;

    public ComposerContent(ComposableLambda4 composableLambda4, UiComposerImpl composerImpl, Object key) {
        super(0);
        this.$content = composableLambda4;
        this.$composer = composerImpl;
        this.$key = key;
    }

    @Override
    public final Object invoke() {
        if (this.$content != null) {
            // Start and end calls must pair; content runs between them under the lambda-list key.
            this.$composer.startKeyedGroup(200, Composables.composableLambdaListKey);
            Invokable2<UiComposer, Integer, UnitValue> content = this.$content;
            ArityChecks.checkArity(2, content);
            // The content is called with changed flags 1.
            content.invoke(this.$composer, Integer.valueOf(1));
            this.$composer.endKeyedGroup(false);
        } else {
            this.$composer.getClass();
            // With nothing pending, one skipGroup moves the reader, and the node index grows by
            // the count it returns.
            if (this.$composer.pendingInserts.isEmpty()) {
                UiComposerImpl composerImpl = this.$composer;
                composerImpl.nodeIndex += composerImpl.reader.skipGroup();
            } else {
                GroupReader slots = this.$composer.reader;
                int groupKey = slots.groupKey();
                // The object key is read only while the reader is inside the group range; at or
                // past groupEnd it is null.
                Object objectKey = slots.currentGroup < slots.groupEnd ? slots.groupObjectKey(slots.groups, slots.currentGroup) : null;
                Object aux = slots.groupAux();
                this.$composer.enterGroup(groupKey, objectKey, aux);
                int index = slots.currentGroup;
                this.$composer.recordGroup(null, Assertions2.readFlag(slots.groups, index));
                this.$composer.skipContent();
                // The reader moves to the end of the group before exitGroup, so the composer and
                // the reader leave the group together.
                slots.skipToGroupEnd();
                this.$composer.exitGroup(groupKey, objectKey, aux);
            }
        }
        return UnitValue.INSTANCE;
    }
}
