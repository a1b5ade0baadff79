/*
 * Change callback that inserts saved movable content into the writer's slot table, then hands the
 * scope entries in the moved groups to the composition handle held in scope. The state comes from
 * savedState or, failing that, from the composition's state map keyed by reference. If neither
 * yields a state, an error is raised.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class MovableContentApplier extends Lambda implements TernaryFunction {

    public final SavedContentState savedState;
    public final ComposerState composition;
    public final ContentReference reference;
    public final ContentReference scope;

    public MovableContentApplier(SavedContentState savedState, ComposerState composition, ContentReference reference, ContentReference scope) {
        super(3);
        this.savedState = savedState;
        this.composition = composition;
        this.reference = reference;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object applierArg, Object writerArg, Object managerArg) {
        ChangeApplier applier = (ChangeApplier) applierArg;
        SlotEditor writer = (SlotEditor) writerArg;
        Subscribable mutableScatterSet = (Subscribable) managerArg;
        SavedContentState state = this.savedState;
        if (state == null) {
            state = this.composition.stateMap.get(this.reference);
            if (state == null) {
                Composables.raiseError("Could not resolve state for movable content");
                throw null;
            }
        }
        SlotStorage slotStorage = state.slotTable;
        // Requires that no insert is in progress and that the group right after the current one
        // has size 1.
        Composables.runtimeCheck(writer.insertDepth <= 0 && writer.groupSizeAt(writer.currentGroup + 1) == 1);
        // Remember the writer position so it can be restored after the move.
        int currentGroup = writer.currentGroup;
        int currentSlot = writer.currentSlot;
        int currentSlotEnd = writer.currentSlotEnd;
        writer.advance(1);
        writer.skipGroup();
        writer.beginInsert();
        SlotEditor sourceWriter = slotStorage.openWriter();
        List anchors;
        try {
            // Closing in finally keeps the source table from staying open for writing if the move
            // throws.
            anchors = SlotEditor.Companion.moveGroup(sourceWriter, 2, writer, false, true);
        } finally {
            sourceWriter.close();
        }
        writer.endInsert();
        writer.closeGroup();
        writer.currentGroup = currentGroup;
        writer.currentSlot = currentSlot;
        writer.currentSlotEnd = currentSlotEnd;
        // Each returned anchor is resolved in the destination writer. Slot 0 of that group, when
        // it is a ScopeEntry, gets the new owner.
        if (!anchors.isEmpty()) {
            CompositionHandle handle = (CompositionHandle) this.scope.value;
            int size = anchors.size();
            for (int index = 0; index < size; index++) {
                Object slot = writer.slotAt(writer.anchorIndex((IntValue) anchors.get(index)), 0);
                ScopeEntry scopeEntry = slot instanceof ScopeEntry ? (ScopeEntry) slot : null;
                if (scopeEntry != null) {
                    scopeEntry.owner = handle;
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
