/*
 * Serves two roles through three untyped fields. Built with no arguments, it tracks fragments: an
 * ordered added list and an active map from each fragment's who to its state object, where a null
 * value marks an inactive entry. Built with an engine holder, task and request, the same fields
 * hold those objects and stop() records a failed engine load. Each method casts the fields to the
 * shape its own constructor set, so a method of the other role fails with ClassCastException.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FragmentStore implements Stoppable {
    public final Object added;
    public final Object active;
    public Object host;

    public FragmentStore() {
        this.added = new ArrayList();
        this.active = new HashMap();
    }

    public final void addFragment(HostedFragment fragment) {
        // The duplicate check reads the list outside the lock; only the append is synchronized.
        if (((ArrayList) this.added).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) this.added) {
            ((ArrayList) this.added).add(fragment);
        }
        fragment.isAdded = true;
    }

    /**
     * makeInactive leaves null values behind; this drops all of them at once.
     */
    public final void removeNullActive() {
        ((HashMap) this.active).values().removeAll(Collections.singleton(null));
    }

    public final HostedFragment getActiveFragment(String str) {
        androidx.fragment.app.o state = (androidx.fragment.app.o) ((HashMap) this.active).get(str);
        // Returns null both for an unknown who and for one whose entry was made inactive.
        if (state != null) {
            return state.c_3;
        }
        return null;
    }

    /**
     * Depth-first search: each active fragment is matched by who, and otherwise its child fragment
     * manager's store is searched. Null entries are skipped, and the first hit is returned.
     */
    public final HostedFragment findFragmentByWho(String str) {
        for (androidx.fragment.app.o state : (Collection<androidx.fragment.app.o>) ((HashMap) this.active).values()) {
            if (state != null) {
                HostedFragment fragment = state.c_3;
                if (!str.equals(fragment.who)) {
                    fragment = fragment.childFragmentManager.c_3.findFragmentByWho(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public FragmentStore(EngineHolder engineHolder, EngineTask engineTask, Request request) {
        this.host = engineHolder;
        this.added = engineTask;
        this.active = request;
    }

    /**
     * Unlike getActiveFragments, inactive null entries are skipped.
     */
    public final ArrayList getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.o state : (Collection<androidx.fragment.app.o>) ((HashMap) this.active).values()) {
            if (state != null) {
                arrayList.add(state);
            }
        }
        return arrayList;
    }

    /**
     * Keeps one slot per map entry, so inactive entries appear as null. The order follows HashMap
     * iteration.
     */
    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.o state : (Collection<androidx.fragment.app.o>) ((HashMap) this.active).values()) {
            arrayList.add(state != null ? state.c_3 : null);
        }
        return arrayList;
    }

    public final List getAddedFragments() {
        List snapshot;
        // An empty store returns the shared immutable empty list; this check reads without the
        // lock.
        if (((ArrayList) this.added).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) this.added) {
            // Copies under the lock, so the caller iterates a snapshot that later adds do not
            // change.
            snapshot = new ArrayList((ArrayList) this.added);
        }
        return snapshot;
    }

    public final void makeActive(androidx.fragment.app.o state) {
        HostedFragment fragment = state.c_3;
        String str = fragment.who;
        // A who already mapped to a non-null state is left alone, so the first registered state
        // wins.
        if (((HashMap) this.active).get(str) != null) {
            return;
        }
        ((HashMap) this.active).put(fragment.who, state);
        if (androidx.fragment.app.m.I(2)) {
            fragment.toString();
        }
    }

    public final void makeInactive(androidx.fragment.app.o state) {
        HostedFragment fragment = state.c_3;
        // Retained fragments are also removed from the host's retained set, which requires host to
        // be a RetainedState.
        if (fragment.retained) {
            ((RetainedState) this.host).removeRetained(fragment);
        }
        // The key stays in the map with a null value instead of being removed. If it was absent or
        // already inactive, the method returns early.
        if ((androidx.fragment.app.o) ((HashMap) this.active).put(fragment.who, null) == null) {
            return;
        }
        if (androidx.fragment.app.m.I(2)) {
            fragment.toString();
        }
    }

    @Override // app.core.Stoppable
    public final void stop() {
        // Under the engine holder's lock, sets its state to 1 and marks the new engine task
        // destroyable. When the feature flag is on and a callback exists, it also reports a
        // snapshot of the request marked as not loaded.
        synchronized (((EngineHolder) this.host).lock) {
            ((EngineHolder) this.host).state = 1;
            Logger2.log("Failed loading new engine. Marking new engine destroyable.");
            ((EngineTask) this.added).markDestroyable();
            if ((Boolean) AdFlags.FEATURE.get()) {
                EngineCallback callback = ((EngineHolder) this.host).callback;
                if (callback != null) {
                    Request request = (Request) this.active;
                    request.markLoaded(false);
                    callback.report(request.snapshot());
                }
            }
        }
    }
}
