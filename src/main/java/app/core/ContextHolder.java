/*
 * Plain holder for a context, a weak reference and a ConfigHolder.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder
{
	public Context context;
	public WeakReference viewRef;
	public ConfigHolder holder;
}
