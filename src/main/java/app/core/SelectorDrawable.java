/*
 * Stateful drawable that shows one child chosen by matching the current view state against a list
 * of state sets held in a SelectorState. Whenever the state, theme or installed constant state
 * changes, it finds the first matching entry, falls back to a wildcard lookup, and selects that
 * child through d. Drawables created from the same SelectorState share its state-set arrays until
 * mutate gives each its own copy.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import app.core.bc1;

public class SelectorDrawable extends bc1 {
    /**
     * Set by the first mutate so later calls do nothing.
     */
    public boolean mutated;
    /**
     * Typed view of the constant state D, refreshed in e whenever a SelectorState is installed.
     */
    public SelectorState selectorState;

    public SelectorDrawable() {
    }

    public SelectorDrawable(SelectorState state, Resources resources) {
        // A new SelectorState is built from the given one, sharing its state-set arrays, and the
        // child is then chosen for the current state.
        e(new SelectorState(state, this, resources));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // Matching runs again after the theme is applied so the selected child fits the current
        // state.
        onStateChange(getState());
    }

    @Override
    public bc1.c b() {
        return createState();
    }

    @Override
    public void e(bc1.c state) {
        D = state;
        // If a child index J is already chosen, its drawable is fetched from the new state into F
        // and passed to c when non-null; G is cleared in every case.
        int index = J;
        if (index >= 0) {
            Drawable drawable = state.d(index);
            F = drawable;
            if (drawable != null) {
                c(drawable);
            }
        }
        G = null;
        // Only SelectorState instances are cached, so selectorState keeps its old value for any
        // other state type.
        if (state instanceof SelectorState) {
            this.selectorState = (SelectorState) state;
        }
    }

    public SelectorState createState() {
        // Copies from the cached state with no Resources.
        return new SelectorState(this.selectorState, this, null);
    }

    @Override
    public boolean isStateful() {
        // Always true so state changes reach onStateChange.
        return true;
    }

    @Override
    public Drawable mutate() {
        if (!this.mutated) {
            super.mutate();
            // Runs after super.mutate; from then on this drawable's state-set arrays are its own
            // copies.
            this.selectorState.e();
            this.mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int index = this.selectorState.findStateIndex(stateSet);
        if (index < 0) {
            // With no matching entry a second lookup runs against StateSet.WILD_CARD; if that also
            // gives -1, d receives -1.
            index = this.selectorState.findStateIndex(StateSet.WILD_CARD);
        }
        // d is always called, even when super already reported a change, and either change makes
        // the result true.
        return d(index) || changed;
    }

    public static class SelectorState extends bc1.c {
        /**
         * One spec per child, indexed like the children; a negative attribute in a spec requires
         * that state to be absent.
         */
        public int[][] stateSets;

        public SelectorState(SelectorState state, SelectorDrawable drawable, Resources resources) {
            super(state, drawable, resources);
            if (state != null) {
                this.stateSets = state.stateSets;
            } else {
                // A fresh state gets as many null slots as g has entries.
                this.stateSets = new int[g.length][];
            }
        }

        // Deep-copies the state sets so a mutated drawable no longer shares them.
        @Override
        public void e() {
            int[][] old = this.stateSets;
            int[][] newOne = new int[old.length][];
            for (int i = this.stateSets.length - 1; i >= 0; i--) {
                int[] subOld = this.stateSets[i];
                newOne[i] = subOld != null ? (int[]) subOld.clone() : null;
            }
            this.stateSets = newOne;
        }

        public final int findStateIndex(int[] stateSet) {
            int[][] selectorStateSets = this.stateSets;
            // Only the first h entries are searched, in order, and the first match wins; e.g. with
            // specs {pressed} then {enabled}, state {enabled, pressed} gives 0 and {enabled} alone
            // gives 1.
            int count = this.h;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(selectorStateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            // Both overloads wrap a new drawable around a copy of this state that shares its state
            // sets.
            return new SelectorDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SelectorDrawable(this, res);
        }
    }
}
