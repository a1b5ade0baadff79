/*
 * Wraps the "state" int of the "purchase" preferences in an Observable. Its setValue writes the
 * value with apply before passing it on, so observers and the stored copy agree. A fresh install
 * starts at 0.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the premium state's code (0 idle, 1 done, 2 loading) in the app's preferences, so it
 * stands from the last run until the store is asked again.
 */
public final class PurchaseStateStore {
    public final SharedPreferences prefs;
    public final Observable<Integer> state;

    public PurchaseStateStore(Context context) {
        this.prefs = context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
        this.state = new Observable<Integer>(prefs.getInt("state", 0)) {
            @Override
            public void setValue(Integer value) {
                prefs.edit().putInt("state", value).apply();
                super.setValue(value);
            }
        };
    }

    public final Observable<Integer> getState() {
        return state;
    }
}
