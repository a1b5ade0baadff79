/*
 * Runnable that, for a nonzero kind, removes a SwipeLayout child from its ViewGroup parent. Parent
 * and child are held as Object and cast only when run.
 */
package app.core;

import android.view.ViewGroup;

import eltatro.android.widget.SwipeLayout;

import java.util.Collections;

public final class RemoveViewRunnable implements Runnable {
	public final int kind;
	public final Object parent;
	public final Object child;

	public RemoveViewRunnable(int kind, Object parent, Object child) {
		this.kind = kind;
		this.parent = parent;
		this.child = child;
	}

	@Override
	public final void run() {
		if (kind == 0) {
			((TaskOwner) parent).getClass();
			Collections.emptyList();
			throw null;
		}
		((ViewGroup) parent).removeView((SwipeLayout) child);
	}
}
