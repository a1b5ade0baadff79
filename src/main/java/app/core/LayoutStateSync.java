/*
 * Resets a focus node's focus properties, lets its focus requester fill them in again and then
 * adjusts the node's focus state from the result.
 */
package app.core;

public final class LayoutStateSync {
    /**
     * Composition local key whose default factory, NullStateProvider, yields null.
     */
    public static final LocalKey<ChildScopeElement> observerState;

    static {
        NullStateProvider provider = NullStateProvider.INSTANCE;
        observerState = new LocalKey<ChildScopeElement>(provider);
    }

    public static final void syncState(final FocusModifierNode node) {
        LayoutNodeWrapper scope;
        scope = node.owner;
        // A node with no owner is not attached to a layout, so nothing is reset.
        if(scope == null) {
            return;
        }
        FocusPropertySet container = node.focusTransactions;
        // Every callback is set to the shared default and both mappers to their singletons, so the
        // requester dispatched below starts from a clean set.
        container.attached = true;
        Callback6 callback = Callback6.DEFAULT;
        container.onEnter = callback;
        container.onExit = callback;
        container.onActive = callback;
        container.onInactive = callback;
        container.onFocusEnter = callback;
        container.onFocusExit = callback;
        container.onChildEnter = callback;
        container.onChildExit = callback;
        container.indexMapper = IndexMapper.INSTANCE;
        container.keyMapper = KeyMapper.INSTANCE;
        NodeOwner owner = scope.layoutNode.owner;
        if(owner != null) {
            ComponentHolder2 observer = owner.getSnapshotObserver();
            if(observer != null) {
                // Pushes the freshly reset property set to the node's focus requester, if the node
                // has one.
                final class SnapshotAction extends Lambda implements Function0 {
                    public SnapshotAction() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        FocusModifierNode modifierNode = node;
                        ChildScopeElement scope = modifierNode.focusRequester;
                        if(scope != null) {
                            scope.dispatch(modifierNode.focusTransactions);
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                FocusModifierNode modifierNode = node;
                FocusRefresher refresher = FocusRefresher.INSTANCE;
                SnapshotAction action = new SnapshotAction();
                // The node, a shared refresher and the action are handed to the snapshot observer,
                // which runs the dispatch; without an owner or observer, the properties stay at
                // their defaults.
                observer.navigate(modifierNode, refresher, action);
            }
        }
        // attached was set to true above, so it can be false here only if the dispatch cleared it;
        // in that case the node is reset through FocusHelper.
        if(!node.focusTransactions.attached) {
            FocusHelper.reset(node);
        } else {
            // Otherwise ordinal 3 becomes Inactive and ordinal 4 becomes ActiveParent; every other
            // state is kept.
            switch(node.focusState.ordinal()) {
                case 3: {
                    node.setFocusState(FocusStatus.Inactive);
                    break;
                }
                case 4: {
                    node.setFocusState(FocusStatus.ActiveParent);
                    break;
                }
            }
        }
    }
}
