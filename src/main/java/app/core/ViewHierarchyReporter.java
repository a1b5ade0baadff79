/*
 * Adds a view_hierarchy bundle to a report Bundle when a feature flag is on. The bundle holds the
 * top activity's class name, the root's width and height, and any parent entries. With the flag
 * off, the report bundle is left untouched.
 */
package app.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyReporter implements Binder2 {
    public final Context context;
    public final ViewRoot root;
    public final List parents;

    public ViewHierarchyReporter(Context ctx, ViewRoot root, ArrayList viewHierarchy) {
        super();
        this.context = ctx;
        this.root = root;
        this.parents = viewHierarchy;
    }

    @Override
    public final void report(Object param) {
        Bundle reportData = (Bundle) param;
        // The argument must be a Bundle. This returns before any work when the flag is false.
        if (!(Boolean) FeatureFlags2.INSTANCE.get()) {
            return;
        }
        Bundle bundle = new Bundle();

        ReportingHelper reporting = AppContainer.INSTANCE.reporting;
        Context context = this.context;
        String activityClass;
        try {
            // Asks for at most one running task and reads its top activity class name. A missing
            // service, an empty list or a null part at any step gives null.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> runningTasks;
            ActivityManager.RunningTaskInfo info;
            ComponentName topActivity;
            if (activityManager != null && (runningTasks = activityManager.getRunningTasks(1)) != null
                    && !runningTasks.isEmpty() && (info = runningTasks.get(0)) != null
                    && (topActivity = info.topActivity) != null) {
                activityClass = topActivity.getClassName();
            } else {
                activityClass = null;
            }
        } catch (Exception e) {
            // Any exception from the lookup, such as a SecurityException, is caught, and the
            // activity is stored as null.
            activityClass = null;
        }
        bundle.putString("activity", activityClass);

        Bundle sizeBundle = new Bundle();
        sizeBundle.putInt("width", this.root.width);
        sizeBundle.putInt("height", this.root.height);
        bundle.putBundle("size", sizeBundle);

        // The parents key is written only when the list has entries. Each entry must be a
        // Parcelable, or toArray throws ArrayStoreException.
        if (!this.parents.isEmpty()) {
            List parents = this.parents;
            bundle.putParcelableArray(
                    "parents",
                    (Parcelable[]) parents.toArray(new Parcelable[parents.size()]));
        }
        // Replaces any earlier view_hierarchy entry in the report.
        reportData.putBundle("view_hierarchy", bundle);
    }
}
