/*
 * Compares a map with any object: they are equal when they are the same reference, or when obj is
 * a Map whose entry set equals the map's.
 */
package app.core;

import java.util.Map;

public final class MapUtils {

	public static boolean mapEquals(Object obj, Map map) {
        if(map == obj)
            return true;

        if(obj instanceof Map) {
            Map obj2 = (Map)obj;
            return map.entrySet().equals(obj2.entrySet());
        }

        return false;
    }

}
