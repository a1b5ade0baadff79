/*
 * Declares a package-private lifecycle observer that returns without effect on every event except
 * ON_DESTROY.
 */
package eltatro.android.nested_scroll_viewpager.adapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;


class FragmentStateAdapter$5 implements LifecycleEventObserver
{

	//~ Methods -------------------------------

	// from LifecycleEventObserver
	// -------------------------------
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecyclEvent)
	{
		// ON_DESTROY reaches throw null, which raises NullPointerException. Events such as
		// ON_START or ON_PAUSE skip this branch.
		if (lifecyclEvent == Lifecycle.Event.ON_DESTROY) {
			throw null;
        }
	}  // onStateChanged

}  // FragmentStateAdapter$5
