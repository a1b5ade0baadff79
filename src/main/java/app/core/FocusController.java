/*
 * Moves keyboard-style focus starting from a root focus node. moveFocus takes a direction code and
 * reads that direction's callback from the properties of the currently resolved target. A CANCEL
 * callback stops the move, and any other non-default callback is requested directly. The DEFAULT
 * callback falls back to a one-dimensional search, a multi-dimensional search or a root lookup,
 * and it may retry after clearing focus when nothing is found. The layout direction held in
 * focusSetter decides how codes 3, 4 and 7 map to start and end, so it must be set before those
 * codes are used.
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;

public final class FocusController implements FocusActions {
    /**
     * Root node that is created with the controller; every search and state change starts here.
     */
    public final FocusModifierNode focusRoot;
    /**
     * Layout direction: ordinal 0 and ordinal 1 pick opposite start/end callbacks, and any other
     * ordinal throws.
     */
    public LayoutDirection focusSetter;
    public final Context2 focusNode;

    public FocusController() {
        FocusModifierNode focusModifierNode = new FocusModifierNode(0);
        this.focusRoot = focusModifierNode;
        ModifierLocalCustom modifierLocalCustom = FocusDefaults.LOCAL;

        // Attaches the root to the FocusDefaults.LOCAL modifier local and keeps the resulting
        // context.
        focusNode = ModifierHelpers.attach(focusModifierNode, modifierLocalCustom);
    }

    /**
     * Direction codes: 1, 2, 5 and 6 read the left, up, right and down callbacks. Codes 3 and 4
     * depend on the layout direction, and 7 and 8 use the after and before factories. Any other
     * code throws. Returns true only when focus was requested or a search succeeded.
     */
    @Override
    public final boolean moveFocus(final int i) {
        // With no resolved target there is nothing to move from, so the result is false.
        FocusModifierNode focusRootParent = AdUtils.resolveTarget(this.focusRoot);
        boolean z = false;
        if (focusRootParent == null) {
            return false;
        }

        LayoutDirection focusSetter2 = this.focusSetter;
        FocusModifierNode parent = null;
        if (focusSetter2 == null) {
            focusSetter2 = null;
        }
        Callback6 callback6;
        if (i == 1) {
            callback6 = focusRootParent.properties.left;
        } else if (i == 2) {
            callback6 = focusRootParent.properties.up;
        } else if (i == 5) {
            callback6 = focusRootParent.properties.right;
        } else if (i == 6) {
            callback6 = focusRootParent.properties.down;
        } else if (i == 3) {
            // For code 3, ordinal 0 uses startPrevious and ordinal 1 uses endPrevious. DEFAULT
            // counts as unset, which then falls back to previous. Code 4 swaps the pair and falls
            // back to next.
            int ordinal = focusSetter2.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new IllegalStateCheck();
                }
                callback6 = focusRootParent.properties.endPrevious;
            } else {
                callback6 = focusRootParent.properties.startPrevious;
            }
            if (ErrorUtils.areEqual(callback6, Callback6.DEFAULT)) {
                callback6 = null;
            }
            if (callback6 == null) {
                callback6 = focusRootParent.properties.previous;
            }
        } else if (i == 4) {
            int ordinal = focusSetter2.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new IllegalStateCheck();
                }
                callback6 = focusRootParent.properties.startPrevious;
            } else {
                callback6 = focusRootParent.properties.endPrevious;
            }
            if (ErrorUtils.areEqual(callback6, Callback6.DEFAULT)) {
                callback6 = null;
            }
            if (callback6 == null) {
                callback6 = focusRootParent.properties.next;
            }
        } else {
            // Codes 7 and 8 build their callback from a factory, passing a FocusDirectionValue
            // that wraps the code itself.
            Function1 factory;
            FocusDirectionValue direction;
            if (i == 7) {
                factory = focusRootParent.properties.after;
                direction = new FocusDirectionValue(i);
            } else {
                if (i != 8) {
                    throw new IllegalStateException("invalid FocusDirection".toString());
                }
                factory = focusRootParent.properties.before;
                direction = new FocusDirectionValue(i);
            }
            callback6 = (Callback6) factory.invoke(direction);
        }

        // CANCEL leaves z false. DEFAULT runs the built-in search, and any other callback is
        // requested and counts as a success.
        if (!ErrorUtils.areEqual(callback6, Callback6.CANCEL)) {
            if (ErrorUtils.areEqual(callback6, Callback6.DEFAULT)) {
                FocusModifierNode focusRoot2 = this.focusRoot;
                LayoutDirection layoutDirection = this.focusSetter;
                if (layoutDirection == null) {
                    layoutDirection = null;
                }
                FocusSearchPredicate predicate = new FocusSearchPredicate(focusRootParent);
                boolean found;
                // Codes 1 and 2 search linearly from the root, next and previous respectively.
                // Codes 3 to 6 use the n-dimensional search. Every search uses a predicate that
                // rejects the current target.
                if (i == 1 || i == 2) {
                    if (i == 1) {
                        found = LinearFocusSearch.searchNext(focusRoot2, predicate);
                    } else {
                        if (i != 2) {
                            throw new IllegalStateException("This function should only be used for 1-D focus search"
                                    .toString());
                        }
                        found = LinearFocusSearch.searchPrevious(focusRoot2, predicate);
                    }
                } else if (i == 3 || i == 4 || i == 5 || i == 6) {
                    found = FocusSearchNd.search(focusRoot2, i, predicate);
                } else if (i == 7) {
                    int ordinal = layoutDirection.ordinal();
                    int searchDirection;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new IllegalStateCheck();
                        }
                        searchDirection = 3;
                    } else {
                        searchDirection = 4;
                    }
                    FocusModifierNode resolved = AdUtils.resolveTarget(focusRoot2);
                    if (resolved != null) {
                        found = FocusSearchNd.search(resolved, searchDirection, predicate);
                    } else {
                        found = false;
                    }
                } else {
                    // Code 8 takes the root found above the resolved target. It is focused only
                    // when that node is non-null and is not this controller's own root.
                    if (i != 8) {
                        throw new IllegalStateException("Invalid FocusDirection".toString());
                    }
                    FocusModifierNode resolved = AdUtils.resolveTarget(focusRoot2);
                    if (resolved != null) {
                        parent = AdUtils.findRoot(resolved);
                    }
                    if (!ErrorUtils.areEqual(parent, focusRoot2) && parent != null) {
                        found = (Boolean) predicate.invoke(parent);
                    } else {
                        found = false;
                    }
                }
                // States with ordinal 0, 1, 2 or 4 allow a retry, and ordinals 3 and 5 do not. Any
                // other ordinal throws.
                if (!found) {
                    int uState = this.focusRoot.focusState.ordinal();
                    int canWrap;
                    if (uState != 0 && uState != 1 && uState != 2) {
                        if (uState != 3) {
                            if (uState == 4) {
                                canWrap = 1;
                            } else {
                                if (uState != 5) {
                                    throw new IllegalStateCheck();
                                }
                                canWrap = 0;
                            }
                        } else {
                            canWrap = 0;
                        }
                    } else {
                        canWrap = 1;
                    }
                    boolean retried;
                    // The retry applies only to codes 1 and 2 when the root lacks focus. Focus is
                    // cleared; if the root then has focus, the same move is run again. In that
                    // second run hasFocus is true, so it does not retry again.
                    if (canWrap != 0 && !this.focusRoot.focusState.hasFocus() && (i == 1 || i == 2)) {
                        updateFocusState(false);
                        if (this.focusRoot.focusState.hasFocus()) {
                            retried = moveFocus(i);
                        } else {
                            retried = false;
                        }
                    } else {
                        retried = false;
                    }
                    if (!retried) {
                        return z;
                    }
                }
            } else {
                callback6.request();
            }
            // Reached after a requested callback, a successful search or a successful retry.
            z = true;
        }
        return z;
    }

    @Override
    public final void updateFocusState(boolean z) {
        FocusModifierNode focusModifierNode = this.focusRoot;
        FocusState focusState = focusModifierNode.focusState;
        if (FocusHelper.clearFocus(focusModifierNode, z)) {
            FocusModifierNode focusModifierNode2 = this.focusRoot;
            FocusState focusState2;
            // Old ordinals 0, 1 and 2 become Active, 3 and 4 become Deactivated, and 5 becomes
            // Inactive. For example, a root previously in ordinal 4 ends up Deactivated.
            int uState = focusState.ordinal();

            if (uState != 0 && uState != 1 && uState != 2) {
                if (uState == 3 || uState == 4) {
                    focusState2 = FocusState.Deactivated;
                } else {
                    if (uState != 5) {
                        throw new IllegalStateCheck();
                    }
                    focusState2 = FocusState.Inactive;

                }
            } else {
                focusState2 = FocusState.Active;

            }
            focusModifierNode2.setFocusState(focusState2);
        }
    }
}
