/*
 * Adds no behaviour; the constructor passes the map to MapStorage.
 */
package app.core;

import java.util.Map;

public class MapWrapper extends MapStorage
{
    public MapWrapper(Map map)
    {
        super(map);
    }
}
