/*
 * Extends ValueSource with a getter for a headers map, typed as a raw Map.
 */
package app.core;

import java.util.Map;

public interface MapSource extends ValueSource {
    Map getHeaders();
}
