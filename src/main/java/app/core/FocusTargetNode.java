/*
 * Links focus targets into a tree through a scoped key and merges the focus states of the modifier
 * nodes beneath each one. modifyState reads the nearest FocusTargetKey value as its parent, then
 * moves itself and its state list from the old parent to the new one. Each add or remove of states
 * repeats up the parent chain, so an ancestor's focusStates also holds the states of attached
 * descendants. updateFocusState reduces that list to one FocusState, reports it through
 * onFocusChanged, then recomputes the ancestors.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusTargetNode implements ModifierNode, StateModifier {
    public final NodeList2 children;
    public final NodeList2 focusStates;
    public final Function1 onFocusChanged;
    public FocusTargetNode parent;

    public FocusTargetNode(Function1 onFocusChanged) {
        this.onFocusChanged = onFocusChanged;
        this.children = new NodeList2(new FocusTargetNode[16]);
        this.focusStates = new NodeList2(new FocusModifierNode[16]);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean anyMatch(Function1 predicate) {
        return ModifierEquality.anyMatch(this, predicate);
    }

    @Override
    public final Context2 chainWith(Context2 other) {
        return ModifierHelpers.chain(this, other);
    }

    /**
     * The recursion walks to the root, so every ancestor gains the state at once.
     */
    public final void addState(FocusModifierNode state) {
        FocusTargetNode node;
        this.focusStates.add(state);
        node = this.parent;
        if (node != null) {
            node.addState(state);
        }
    }

    public final void addStates(NodeList2 states) {
        FocusTargetNode node;
        NodeList2 arr = this.focusStates;
        // Appending at the current size keeps the incoming states in order after the existing
        // ones.
        arr.addAll(arr.size, states);
        node = this.parent;
        if (node != null) {
            node.addStates(states);
        }
    }

    @Override
    public final void modifyState(StateScope scope) {
        FocusTargetNode node;
        SuppliedValue key;
        FocusTargetNode target;
        key = FocusTargetKeys.FocusTargetKey;
        target = (FocusTargetNode) scope.get(key);
        // Relinking happens only when the scope's target changes; removing from the old parent
        // first takes this node's states out of that whole ancestor chain.
        if (!ErrorUtils.equalsNullSafe(target, this.parent)) {
            node = this.parent;
            if (node != null) {
                node.children.remove(this);
                node.removeStates(this.focusStates);
            }
            this.parent = target;
            if (target != null) {
                target.children.add(this);
                target.addStates(this.focusStates);
            }
        }
        this.parent = (FocusTargetNode) scope.get(key);
    }

    public final void updateFocusState() {
        FocusModifierNode node = null;
        FocusState focusState = FocusState.Inactive;
        NodeList2 array = this.focusStates;
        int size = array.size;
        if (size != 0) {
            Boolean hasDeactivated = null;
            // With several entries, the last one whose ordinal is 0, 1, 2 or 4 wins. Without one,
            // the result is Deactivated only if some entry has ordinal 3 and none has 0 to 2, 4 or
            // 5. Example: ordinals 3,3 give Deactivated, 3,5 give Inactive.
            if (size != 1) {
                if (size > 0) {
                    int i = 0;
                    Object[] items = array.items;
                    do {
                        FocusModifierNode state = (FocusModifierNode) items[i];
                        switch (state.focusState.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                                node = state;
                                hasDeactivated = false;
                                break;
                            case 3:
                                // A 3 sets this only while it is still unset, so it can never turn
                                // a false back to true.
                                if (hasDeactivated == null) {
                                    hasDeactivated = true;
                                }
                                break;
                            case 4:
                                node = state;
                                hasDeactivated = false;
                                break;
                            case 5:
                                hasDeactivated = false;
                                break;
                            default:
                                break;
                        }

                        i++;
                    } while (i < size);
                }

                if (node != null) {
                    focusState = node.focusState;
                    if (focusState == null) {
                        focusState = FocusState.Inactive;
                    }
                } else if (ErrorUtils.equalsNullSafe(hasDeactivated, true)) {
                    focusState = FocusState.Deactivated;
                } else {
                    focusState = FocusState.Inactive;
                }
            } else {
                // Only state
                FocusModifierNode state = (FocusModifierNode) array.items[0];
                focusState = state.focusState;
            }
        }

        // The listener sees the new state before the ancestors recompute theirs.
        this.onFocusChanged.invoke(focusState);

        FocusTargetNode parent = this.parent;
        if (parent != null) {
            // Each ancestor recomputes from its own merged list, which already includes this
            // node's states.
            parent.updateFocusState();
        }
    }

    public final void removeState(FocusModifierNode state) {
        FocusTargetNode node;
        this.focusStates.remove(state);
        node = this.parent;
        if (node != null) {
            node.removeState(state);
        }
    }

    public final void removeStates(NodeList2 states) {
        FocusTargetNode node;
        this.focusStates.removeAll(states);
        node = this.parent;
        if (node != null) {
            node.removeStates(states);
        }
    }

    @Override
    public final SuppliedValue getKey() {
        return FocusTargetKeys.FocusTargetKey;
    }

    /**
     * The node publishes itself as the key's value, so nodes below find it as their parent through
     * the scope.
     */
    @Override
    public final Object getValue() {
        return this;
    }
}
