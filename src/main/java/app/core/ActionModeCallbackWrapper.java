/*
 * Adapts a plain ActionMode.Callback and an ActionMode.Callback2 into one Callback2. Creating,
 * preparing, item clicks and destroying all go to callback, and only onGetContentRect goes to
 * callback2, so each return value comes straight from the delegate that handled it. Neither field
 * is checked for null, so whichever delegate a call reaches must be set before the action mode
 * uses this wrapper.
 */
package app.core;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2
{

    public final ActionMode.Callback callback;
    public final ActionMode.Callback2 callback2;

    public ActionModeCallbackWrapper(ActionMode.Callback callback, ActionMode.Callback2 callback2)
    {
        this.callback = callback;
        this.callback2 = callback2;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem)
    {
        return callback.onActionItemClicked(actionmode, menuitem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionmode, Menu menu)
    {
        return callback.onCreateActionMode(actionmode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionmode)
    {
        callback.onDestroyActionMode(actionmode);
    }

    @Override
    public final void onGetContentRect(ActionMode actionmode, View view, Rect rect)
    {
        // The content rectangle is the one callback the plain Callback interface lacks, which is
        // why it needs the second delegate.
        callback2.onGetContentRect(actionmode, view, rect);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionmode, Menu menu)
    {
        return callback.onPrepareActionMode(actionmode, menu);
    }
}
