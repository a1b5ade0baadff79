package app.core;

import android.app.Application;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;

public final class CrossProcessPreferences {
    public final Uri baseUri;
    public ArrayList listeners;
    public PreferenceObserver observer;
    public final ContentResolver resolver;

    public interface ChangeListener {
        void onPreferenceChanged(String str);
    }

    public CrossProcessPreferences(Application application) {
        this.resolver = application.getContentResolver();
        this.baseUri = Uri.parse("content://" + application.getPackageName() + ".crosspreference/" + "C2S");
    }

    public final Uri buildUri(String str, String str2) {
        return this.baseUri.buildUpon().appendEncodedPath(str).appendEncodedPath(str2).build();
    }

    public final boolean getBoolean(String str, boolean z) {
        Cursor cursorQuery = this.resolver.query(buildUri("B", str), null, null, null, null);
        if (cursorQuery != null) {
            if (cursorQuery.moveToFirst()) {
                z = cursorQuery.getShort(cursorQuery.getColumnIndex("value")) != 0;
            }
            cursorQuery.close();
        }
        return z;
    }

    public final int getInt(String str, int i) {
        Cursor cursorQuery = this.resolver.query(buildUri("I", str), null, null, null, null);
        if (cursorQuery != null) {
            i = cursorQuery.moveToFirst() ? cursorQuery.getInt(cursorQuery.getColumnIndex("value")) : 0;
            cursorQuery.close();
        }
        return i;
    }

    public final class PreferenceObserver extends ContentObserver {
        public PreferenceObserver(Handler handler) {
            super(handler);
        }

        @Override // android.database.ContentObserver
        public final void onChange(boolean z, Uri uri) {
            super.onChange(z, uri);
            ArrayList arrayList = CrossProcessPreferences.this.listeners;
            if (arrayList != null) {
                String str = (String) uri.getPathSegments().get(2);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((ChangeListener) it.next()).onPreferenceChanged(str);
                }
            }
        }
    }
}
