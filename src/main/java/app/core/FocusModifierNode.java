/*
 * Focus node that keeps itself in a tree of focus nodes. On each scope read it looks up its parent
 * under the focus key, moves from the old parent's children to the new parent's, and swaps its
 * focus-event and focus-requester registries in the same way. If the parent disappears while the
 * focus state has ordinal 0 or 2, it first clears focus through the owner's focus manager.
 * LayoutStateSync.syncState runs after every scope read and on the first owner attach.
 * setFocusState refreshes the event registry after each change.
 */
package app.core;

public final class FocusModifierNode extends InspectableNode implements StateModifier, ScopeProvider, Validatable, PlacementListener {
    public FocusModifierNode() {
        super(null);
        throw null;
    }

    public FocusModifierNode(int i) {
        super(EmptyInspector.INSTANCE);
        // The child list and the key-input list each start with an array of 16 slots.
        children = new NodeList2<>(new FocusModifierNode[16]);
        focusState = FocusState.Inactive;
        dispatcher = new FocusDispatcher();
        keyInputChildren = new NodeList2<>(new KeyInputNode[16]);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ModifierEquality.any(this, function1);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final Context2 then(Context2 context2) {
        return ModifierHelpers.combine(this, context2);
    }

    @Override
    public final void readScope(StateScope stateScope) {

        this.localScope = stateScope;

        FocusModifierNode focusModifierNode = (FocusModifierNode) stateScope.read(FocusModifierKeys.KEY);
        // Parent changes apply only when the scoped node differs from the current parent, and
        // equalsNullSafe treats two nulls as equal. Reading the same parent again therefore leaves
        // every child list untouched.
        if (!ErrorUtils.equalsNullSafe(focusModifierNode, this.parent)) {
            if (focusModifierNode == null) {
                int ordinal = this.focusState.ordinal();
                // Focus is cleared only for ordinals 0 and 2, and only when the owner, layout
                // node, compose owner and focus manager are all present; any null link skips the
                // clear.
                if (ordinal == 0 || ordinal == 2) {
                    NodeCoordinator coordinator = this.owner;
                    if (coordinator != null) {
                        LayoutNode layoutNode = coordinator.layoutNode;
                        if (layoutNode != null) {
                            ComposeOwner composeOwner = layoutNode.composeOwner;
                            if (composeOwner != null) {
                                FocusManagerHandle focusManager = composeOwner.getFocusManager();
                                if (focusManager != null) {
                                    focusManager.clearFocus(true);
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the old parent before joining the new one keeps the node from staying listed
            // under both.
            FocusModifierNode oldParent = this.parent;
            if (oldParent != null) {
                NodeList2<FocusModifierNode> siblings = oldParent.children;
                if (siblings != null) {
                    siblings.remove(this);
                }
            }
            if (focusModifierNode != null) {
                NodeList2<FocusModifierNode> newSiblings = focusModifierNode.children;
                if (newSiblings != null) {
                    newSiblings.add(this);
                }
            }
        }
        // Assigned even when unchanged, so the field matches the latest scope read.
        this.parent = focusModifierNode;

        FocusEventRegistry events = (FocusEventRegistry) stateScope.read(FocusEventKeys.KEY);
        // The event registry follows the same pattern: leave the old one and join the new one, but
        // only when they differ.
        if (!ErrorUtils.equalsNullSafe(events, this.focusEvents)) {
            FocusEventRegistry oldEvents = this.focusEvents;
            if (oldEvents != null) {
                oldEvents.remove(this);
            }
            if (events != null) {
                events.add(this);
            }
        }
        this.focusEvents = events;
        FocusRequesterRegistry transactions = (FocusRequesterRegistry) stateScope.read(FocusRequesterKeys.KEY);
        // The requester registry gets the same differ-then-swap treatment as the event registry.
        if (!ErrorUtils.equalsNullSafe(transactions, this.focusTransactions)) {
            FocusRequesterRegistry oldTransactions = this.focusTransactions;
            if (oldTransactions != null) {
                oldTransactions.remove(this);
            }
            if (transactions != null) {
                transactions.add(this);
            }
        }

        this.focusTransactions = transactions;
        // These four values are copied straight from the scope, with no change check and no
        // registration.
        this.pointerStates = (EventHandlerChain) stateScope.read(InputEventKeys.KEY);
        this.keyInput = (KeyInputTarget) stateScope.read(KeyInputTargetKeys.KEY);
        this.keyInputNode = (KeyInputNode) stateScope.read(KeyInputNodeKeys.KEY);
        this.focusRequester = (ChildScopeElement) stateScope.read(LayoutStateSync.KEY);

        // Runs after all the scope-derived fields are assigned, so the sync sees the new parent
        // and registries.
        LayoutStateSync.syncState(this);
    }

    public final void setFocusState(FocusState state) {
        // Stored before the event registry is refreshed; with no registry, only the field changes.
        this.focusState = state;
        FocusEventRegistry events = this.focusEvents;
        if (events != null) {
            events.refresh();
        }
    }

    public FocusModifierNode focusedChild;

    public ChildScopeElement focusRequester;

    public KeyInputNode keyInputNode;
    public StateScope localScope;
    /**
     * Consumed by attachOwner, which clears it and then calls FocusUpdates.update.
     */
    public boolean needsAttach;
    public FocusModifierNode parent;
    public FocusState focusState;
    public FocusEventRegistry focusEvents;
    public FocusRequesterRegistry focusTransactions;
    public NodeCoordinator owner;

    public EventHandlerChain<InputEvent> pointerStates;

    public KeyInputTarget keyInput;

    public final NodeList2<FocusModifierNode> children;

    public final FocusDispatcher dispatcher;

    public final NodeList2<KeyInputNode> keyInputChildren;

    @Override
    public final void attachOwner(NodeCoordinator coordinator) {
        // The sync runs only when an owner arrives where there was none, not when one owner
        // replaces another.
        boolean ownerWasNull = owner == null;
        this.owner = coordinator;
        if (ownerWasNull) {
            LayoutStateSync.syncState(this);
        }
        if (this.needsAttach) {
            // Cleared before the update runs, so each request triggers the update once.
            this.needsAttach = false;
            FocusUpdates.update(this);
        }
    }

    @Override
    public final boolean isValid() {
        // A node counts as valid only while its last scope read found a parent.
        return this.parent != null;
    }

    @Override
    public final ScopeKey<FocusModifierNode> getKey() {
        return FocusModifierKeys.KEY;
    }

    /**
     * Provides itself as the value under FocusModifierKeys.KEY, the same key readScope uses to
     * look up a parent node.
     */
    @Override
    public final Object getValue() {
        return this;
    }

}
