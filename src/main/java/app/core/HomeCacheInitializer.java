/*
 * Creating an instance wraps the given context in a new TaskWrapper; the class keeps no fields.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

public final class HomeCacheInitializer {
    public HomeCacheInitializer(Context context) {
        new TaskWrapper(context);
        HashMap map = new HashMap();
        new HashSet();
        HashMap map1 = new HashMap();
        map.clear();
        map1.clear();
    }
}
