/*
 * Relays each activity lifecycle event to a target callback that is held only through a weak
 * reference, so registering this forwarder with the Application does not keep the target alive.
 * Every handler reads the reference first. While the target exists, the event is passed on
 * unchanged. Once the target has been collected, the forwarder unregisters itself from the
 * application the first time it sees the empty reference, and a flag records this. Any Exception
 * from the target or from unregistering is caught and reported through Logger3.log(6), so it does
 * not reach the framework's dispatch.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityCallbackForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Application that unregisterActivityLifecycleCallbacks is called on once the target callbacks
     * have been collected.
     */
    public final Application application;
    /**
     * Raw WeakReference to the target callbacks; each handler casts what get() returns, and get()
     * yields null after collection.
     */
    public final WeakReference callbacksRef;
    /**
     * Set after the first unregister, so events delivered afterwards do not call unregister again.
     */
    public boolean unregistered = false;

    /**
     * Only a weak reference is stored, so the caller must keep its own strong reference to the
     * callbacks for as long as they should receive events.
     */
    public ActivityCallbackForwarder(Application application, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.callbacksRef = new WeakReference(activityLifecycleCallbacks);
        this.application = application;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            // The reference is read once into a local, so the null check and the call use the same
            // object even if collection happens in between.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityCreated(activity, bundle);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            // The exception is swallowed after logging, so the caller sees a normal return whether
            // forwarding or unregistering failed.
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        try {
            // Same read-once, forward-or-unregister steps as onActivityCreated, applied to the
            // destroyed event.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityDestroyed(activity);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        try {
            // Same pattern for paused; any handler whose reference comes back empty can be the one
            // that unregisters.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityPaused(activity);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityResumed(activity);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            // The bundle is forwarded as received, so the target writes its saved state into the
            // framework's own Bundle.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        try {
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityStarted(activity);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        try {
            // Same pattern for stopped; after unregistering, the application stops delivering
            // events to this forwarder.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (activityLifecycleCallbacks != null) {
                activityLifecycleCallbacks.onActivityStopped(activity);
            } else if (!this.unregistered) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception unused) {
            Logger3.log(6);
        }
    }
}
