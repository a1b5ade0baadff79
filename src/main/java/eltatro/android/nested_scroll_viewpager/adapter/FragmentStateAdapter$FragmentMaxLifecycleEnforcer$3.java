/*
 * Declares a package-private lifecycle observer. Its onStateChanged raises NullPointerException
 * through throw null whatever the event, so the first event dispatched to it throws.
 */
package eltatro.android.nested_scroll_viewpager.adapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;


class FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3 implements LifecycleEventObserver
{

	//~ Methods -------------------------------

	// from LifecycleEventObserver
	// -------------------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
		throw null;
	}  // onStateChanged

}  // FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3
