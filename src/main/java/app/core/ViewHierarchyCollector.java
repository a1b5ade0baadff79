/*
 * Signal source, reporting version 3, that records the chain of ancestors above a root view.
 * collect runs on one of two executors, chosen by a flag that is read on each call. buildHierarchy
 * walks upward from the root view and records, for each parent, its class name and the child's
 * index in it.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewHierarchyCollector implements SignalSource {
    public final TaskExecutorService appExecutor;
    public final TaskExecutorService scheduledExecutor;
    public final Context context;
    public final TargetingInfo viewInfo;
    public final ViewGroup rootView;

    public ViewHierarchyCollector(TaskExecutorService appExecutor, TaskExecutorService scheduledExecutor, Context context, TargetingInfo viewInfo, ViewGroup rootView) {
        this.appExecutor = appExecutor;
        this.scheduledExecutor = scheduledExecutor;
        this.context = context;
        this.viewInfo = viewInfo;
        this.rootView = rootView;
    }

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    public final AdRequest collect() {
        // Flag keys are initialized first, so the flag read below is valid.
        FlagKeys.initialize(this.context);
        if ((Boolean) SharedServices.DEFAULT.flagStore.get(FlagKeys.USE_SCHEDULED_EXECUTOR_FLAG)) {
            return this.scheduledExecutor.submitTask(new DispatchCallable(2, this));
        }
        return this.appExecutor.submitTask(new CollectHierarchyCallable(this, 0));
    }

    public final ArrayList buildHierarchy() {
        ArrayList arrayList = new ArrayList();
        View view = this.rootView;
        // A null root view gives an empty list.
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                break;
            }
            // Parents that are not ViewGroups have no child index, so -1 is recorded.
            int indexOfChild = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : -1;

            BaseBundle bundle = new Bundle();
            bundle.putString("type", parent.getClass().getName());
            bundle.putInt("index_of_child", indexOfChild);
            arrayList.add(bundle);
            // Example: a root at index 2 in a FrameLayout whose parent is not a View records the
            // FrameLayout with index 2, then that non-View parent with -1, and then stops.
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
        }
        return arrayList;
    }
}
