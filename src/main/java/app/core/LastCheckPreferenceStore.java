/*
 * Saves each Long value it is given under the key last_check_version_time. It uses apply, so the
 * disk write happens asynchronously.
 */
package app.core;

import android.content.SharedPreferences;

public final class LastCheckPreferenceStore extends CallbackBase {
    public final String lastCheckKey = "last_check_version_time";
    public final SharedPreferences prefs;

    @Override
    public final void onChanged(Object obj) {
        Long l = (Long) obj;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(this.lastCheckKey, ((Number) l).longValue());
        edit.apply();
    }

    public LastCheckPreferenceStore(Observable source, Observable state, AppPreferences preferences) {
        super(state);
        this.prefs = preferences;
    }
}
