/*
 * Callbacks handed to onReady wait in waiters until complete runs them on its own thread, in the
 * order they were added. Cancel overrides every callback that comes after it, while a result
 * stored before or after the cancel stays readable through get.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.q52;

/**
 * One-shot result: callbacks added before completion wait in a queue, later ones run at once, and
 * cancel drops them all.
 */
public final class DeferredSource<T> implements MediaFormat2.Pending<T> {
    public boolean cancelled;
    public boolean completed;
    public MediaFormat2.SearchRequest<T> result;
    public ArrayList waiters = new ArrayList();

    public DeferredSource() {
    }

    @Override
    public final void onReady(q52<? super MediaFormat2.SearchRequest<T>, UnitValue> function1) {
        // Cancel is checked before completion, so after cancel no callback runs even if a result
        // is already stored.
        if (cancelled) {
            return;
        }
        if (completed) {
            function1.M(result);
        } else {
            waiters.add(function1);
        }
    }

    @Override
    public final boolean isReady() {
        // Readiness reflects only completion, so a cancelled source that was completed still
        // reports true.
        return completed;
    }

    public final void complete(MediaFormat2.SearchRequest<T> sr) {
        result = sr;
        completed = true;
        // Completing after a cancel still stores the result for get, but no callback runs.
        if (!cancelled) {
            Iterator it = waiters.iterator();
            while (it.hasNext()) {
                ((q52) it.next()).M(sr);
            }
        }
        // Waiters are cleared, so a second complete replaces the result but calls no one.
        waiters.clear();
    }

    @Override
    public final void cancel() {
        cancelled = true;
        waiters.clear();
    }

    @Override
    public final MediaFormat2.SearchRequest<T> get() {
        // Calling get before complete throws IllegalStateException.
        if (!completed) {
            throw new IllegalStateException();
        }
        else {
            return result;
        }
    }
}
