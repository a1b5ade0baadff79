/*
 * Lifecycle-bound action that calls the presenter's onTypingIdle when run; the owner goes to the
 * base class and the view is stored alongside.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class ViewActionTask extends BaseAction
{
    @Override
    public final void run()
    {
        presenter.onTypingIdle();
    }

    public ViewActionTask(LifecycleOwner owner, View view, ItemActionCallback presenter)
    {
        super(owner);
        this.view = view;
        this.presenter = presenter;
    }

    public final View view;
    public final ItemActionCallback presenter;
}
