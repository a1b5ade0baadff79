/*
 * Resolves link keys from the about text into click actions. LinkText calls it with each key and
 * gets back an AboutAction bound to the list adapter. It returns null when the key is none of
 * terms_of_service, privacy_policy or play_store.
 */
package eltatro.T2S.module.about;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionResolver extends Lambda implements Function1 {

    public final AboutFragment.AboutListAdapter handler;

    public final Context context;

    public ActionResolver(AboutFragment.AboutListAdapter aboutListAdapter, Context context) {
        super(1);
        this.handler = aboutListAdapter;
        this.context = context;
    }

    // Maps a link key from the info text to its click action, or null if unknown.
    @Override
    public final Object invoke(Object o) {
        String action = (String) o;
        // The hash picks a case and equals confirms the key, so another string with the same hash
        // still gets null. Example: "privacy_policy" hashes to 926873033, passes equals and yields
        // kind 2.
        switch (action.hashCode()) {
            case -2083367419: {
                if (action.equals("terms_of_service")) {
                    final AboutFragment.AboutListAdapter aboutListAdapter = handler;
                    return new AboutAction(1, aboutListAdapter);
                }
                break;
            }
            case 926873033: {
                if (action.equals("privacy_policy")) {
                    final AboutFragment.AboutListAdapter aboutListAdapter = handler;
                    return new AboutAction(2, aboutListAdapter);
                }
                break;
            }
            case 1925951510: {
                if (action.equals("play_store")) {
                    final AboutFragment.AboutListAdapter aboutListAdapter = handler;
                    // The store link is kind 0; the terms and the privacy policy are kinds 1 and 2.
                    return new AboutAction(0, aboutListAdapter);
                }
                break;
            }
        }
        return null;
    }
}
