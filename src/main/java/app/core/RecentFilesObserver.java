/*
 * Handles each new value by swapping the lifecycle wrapper kept in a shared ObjectRef for a fresh
 * one, then, for a Resource that is not yet consumed, observes through that wrapper with a
 * RecentFileCallback built from the resource's RecentFileItem.
 */
package app.core;

import android.content.Context;

import eltatro.T2S.file.recent.RecentFilesVM;

public final class RecentFilesObserver<T> implements GenericProvider<T> {

    public final ObjectRef holder;
    public final LifecycleOwnerProvider lifecycle;
    public final RecentFilesFragment2 context;

    public RecentFilesObserver(ObjectRef holder, LifecycleOwnerProvider lifecycle, RecentFilesFragment2 context) {
        this.holder = holder;
        this.lifecycle = lifecycle;
        this.context = context;
    }

    @Override
    public final void onChanged(T obj) {
        // The previous wrapper's observer is cleared before the holder points at the new wrapper.
        LifecycleWrapper oldObserver = (LifecycleWrapper) this.holder.value;
        if (oldObserver != null) oldObserver.clearObserver();

        LifecycleWrapper observerWrapper = new LifecycleWrapper(this.lifecycle);
        this.holder.value = observerWrapper;

        Resource resource = (Resource) obj;
        // A null or consumed resource still gets a fresh wrapper, but nothing is observed.
        if (resource != null && !resource.isConsumed()) {
            RecentFilesVM.RecentFileItem recentItem = (RecentFilesVM.RecentFileItem) resource.data();
            // hostContext may be null and is then passed on to ObserverUtils.observe as null.
            Context requiredContext = this.context.hostContext;
            if (requiredContext == null) {
                requiredContext = null;
            }
            ObserverUtils.observe(requiredContext, observerWrapper, new RecentFileCallback(recentItem, resource));
        }
    }
}
