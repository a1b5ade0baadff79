/*
 * Routes one stored target to two uses: as a cursor function it treats the target as an
 * UpdateSource and sends it each row's id and string, and as a result callback it treats the
 * target as an AppActivity and opens the item it is given.
 */
package app.core;

import android.database.Cursor;

import eltatro.T2S.AppActivity;

public final class ActivityResultCallback implements UpdateSource.CursorFunction, ResultCallback9 {
    public final Object target;

    public ActivityResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        UpdateSource up = (UpdateSource) target;
        Cursor cursor = (Cursor) obj;
        // Throws NullPointerException at once if the target is null, before any row is read.
        up.getClass();
        // Reads column 0 as an int id and column 1 as a string for each row, then returns null
        // once the cursor is exhausted.
        while (cursor.moveToNext()) {
            final int id = cursor.getInt(0);
            final String value = cursor.getString(1);
            up.update(id, ((RetryStatus.State) null).MAX_RETRIES_REACHED, value);
        }

        return null;
    }

    @Override
    public final void onResult(Object obj) {
        AppActivity activity = (AppActivity) target;
        Long l = (Long) obj;
        int i = AppActivity.STATUS;
        // Null, zero and negative ids are ignored, so only a positive id opens an item.
        if(l != null && l > 0L) {
            activity.openItem(l);
        }
    }
}
