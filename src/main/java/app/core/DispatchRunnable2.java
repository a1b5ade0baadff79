/*
 * Runnable whose kind selects one of seven jobs on the target: resume an ad view's manager,
 * release a resource and flush binder commands, report the first rendered frame, attach a spacer
 * view, set a controller to mode 5, flush a reporter, or expire a stored app set id. The target is
 * cast to whatever type its kind expects, so kind and target must be paired correctly. The
 * AppSetIdHolder constructor fixes kind 6, and every kind outside 0 to 5 takes that same default
 * branch.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Shortcut constructor for the app set id expiry job.
     */
    public DispatchRunnable2(AppSetIdHolder holder) {
        this.kind = 6;
        this.target = holder;
    }

    @Override
    public final void run() {
        long j;
        long currentTimeMillis;
        switch (this.kind) {
            case 0:
                BaseAdView baseAdView = (BaseAdView) this.target;
                // A RemoteException from the resume is only logged. An IllegalStateException
                // escapes the inner try and is reported under "BaseAdView.resume" through the
                // view's context.
                try {
                    AdViewLoader loader = baseAdView.loader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AdManagerProxy adManager = loader.adManager;
                        // With no manager there is nothing to resume, and the task ends quietly.
                        if (adManager != null) {
                            adManager.resume();
                        }
                    } catch (RemoteException e) {
                        Logger3.logException("#007 Could not call remote method.", e);
                    }
                    return;
                } catch (IllegalStateException e) {
                    ErrorReporter2.forContext(baseAdView.getContext()).report("BaseAdView.resume", e);
                    return;
                }
            case 1:
                ResourceReleaser resourceReleaser = (ResourceReleaser) this.target;
                if (resourceReleaser.resource != null) {
                    resourceReleaser.resource.release();
                    // The release is followed by pushing this thread's pending binder commands to
                    // the driver, so dropped references are sent now and not held until some later
                    // transaction.
                    Binder.flushPendingCommands();
                    return;
                }
                return;
            case 2:
                ((EventReporter) this.target).report("firstFrameRendered");
                return;
            case 3:
                ViewHolder2 viewHolder2 = (ViewHolder2) this.target;
                // The spacer is built once and reused. It has full width and zero height.
                if (viewHolder2.spacerView == null) {
                    viewHolder2.spacerView = new View(viewHolder2.container.getContext());
                    viewHolder2.spacerView.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // The spacer is added only when the container is not already its parent, so
                // repeated runs don't add it again.
                if (viewHolder2.container != viewHolder2.spacerView.getParent()) {
                    viewHolder2.container.addView(viewHolder2.spacerView);
                    return;
                }
                return;
            case 4:
                ((ViewController) this.target).setMode(5);
                return;
            case 5:
                ((Reporter) this.target).flush();
                return;
            default:
                AppSetIdHolder holder = (AppSetIdHolder) this.target;
                SharedPreferences sharedPreferences = holder.context.getSharedPreferences("app_set_id_storage", 0);
                // A missing last-used time reads as -1, which means no expiry is checked and
                // nothing is removed.
                j = sharedPreferences.getLong("app_set_id_last_used_time", -1);
                if (j == -1) {
                    currentTimeMillis = -1;
                } else {
                    // the stored id expires 390 days after its last use
                    long j2 = 33696000000L + j;
                    currentTimeMillis = j2;
                }
                // currentTimeMillis holds the expiry instant here, not the clock. For example, if
                // the id was last used at 1,000,000,000,000 ms, both keys are removed once the
                // clock passes 1,033,696,000,000.
                if (currentTimeMillis != -1 && System.currentTimeMillis() > currentTimeMillis) {
                    Context context = holder.context;
                    // The two keys are removed in separate commits, and a failed first commit does
                    // not stop the second removal.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String valueOf = String.valueOf(context.getPackageName());
                        if (valueOf.length() != 0) {
                            "Failed to clear app set ID generated for App ".concat(valueOf);
                        }
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf2 = String.valueOf(context.getPackageName());
                        if (valueOf2.length() != 0) {
                            "Failed to clear app set ID last used time for App ".concat(valueOf2);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
