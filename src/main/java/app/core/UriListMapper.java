/*
 * Maps a key to a rewritten copy of the stored URI list. Each URI that UriRewriter.shouldRewrite
 * accepts for the source's hosts and paths gets an "nas" query parameter holding the key, unless
 * the key is null or empty. Order is kept, and a new list is returned.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class UriListMapper implements Function {
    public final UriRewriter source;
    public final List uris;

    public UriListMapper(UriRewriter activity, List list) {
        this.source = activity;
        this.uris = list;
    }

    @Override
    public final Object apply(Object nasKey) {
        UriRewriter activity = this.source;
        List<Uri> uris = this.uris;
        String nasKey2 = (String) nasKey;
        activity.getClass();
        ArrayList<Uri> list = new ArrayList<>();
        for (Uri uri : uris) {
            if (UriRewriter.shouldRewrite(uri, activity.matchHosts, activity.matchPaths) && !TextUtils.isEmpty(nasKey2)) {
                uri = UriRewriter.appendQueryParam(uri, "nas", nasKey2);
            }
            list.add(uri);
        }
        return list;
    }
}
