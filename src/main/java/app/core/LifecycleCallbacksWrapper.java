/*
 * Forwards each activity lifecycle event to a callbacks object held only through a weak reference,
 * so registering this wrapper with the Application does not by itself keep that object reachable.
 * Every handler works the same way. It reads the referent and forwards the event if the referent
 * is still there. If it is gone, the handler unregisters this wrapper from the application once
 * and records that in the unregistered flag. Any exception thrown while forwarding or
 * unregistering is caught and dropped, so a failure never propagates back to the dispatcher.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class LifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks
{
	public final Application application;
	/**
	 * Untyped weak link to the target; each handler casts get() back to ActivityLifecycleCallbacks
	 * and treats null as the target having been collected.
	 */
	public final WeakReference callbacksRef;
	
	/**
	 * Set once the wrapper has removed itself and never reset, so later events that still reach it
	 * do not call unregisterActivityLifecycleCallbacks again.
	 */
	public boolean unregistered;
	
	/**
	 * The application is held strongly because it is needed to unregister after the target is
	 * gone, while only a weak link to callbacks is stored.
	 */
	public LifecycleCallbacksWrapper(final Application application,
	                                 final Application.ActivityLifecycleCallbacks callbacks)
	{
		super();
		this.unregistered = false;
		this.callbacksRef = new WeakReference(callbacks);
		this.application = application;
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
	{
	    try {
		    // Reading the referent once into a local means the null check and the forwarded call
		    // use the same object even if collection happens in between.
		    final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
		    if (callbacks != null) {
			    callbacks.onActivityCreated(activity, savedInstanceState);
	        } else {
		        // The target was collected, so this wrapper detaches and the application stops
		        // dispatching to an empty shell; the flag limits this to a single call.
		        if (!this.unregistered) {
			        this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
	            }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityDestroyed(final Activity activity)
	{
	    try {
	        final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivityDestroyed(activity);
	        } else {
	            if (!this.unregistered) {
	                this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityPaused(final Activity activity)
	{
	    try {
	        final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivityPaused(activity);
	        } else {
	            if (!this.unregistered) {
	                this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityResumed(final Activity activity)
	{
	    try {
	        final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivityResumed(activity);
	        } else {
		        if (!this.unregistered) {
			        this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
	{
	    try {
	        final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivitySaveInstanceState(activity, outState);
	        } else {
	            if (!this.unregistered) {
	                this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityStarted(final Activity activity)
	{
	    try {
		    final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivityStarted(activity);
	        } else {
	            if (!this.unregistered) {
		            this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
	
	@SuppressWarnings("unchecked")
	public final void onActivityStopped(final Activity activity)
	{
	    try {
	        final ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.callbacksRef.get();
	        if (callbacks != null) {
	            callbacks.onActivityStopped(activity);
	        } else {
	            if (!this.unregistered) {
	                this.application.unregisterActivityLifecycleCallbacks(this);
		            this.unregistered = true;
		        }
	        }
	    } catch (Exception ignored) {}
	}
}
