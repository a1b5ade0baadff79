/*
 * Extends jg3.b with one callback that receives an as0 value.
 */
package app.core;

import app.core.as0;
import app.core.jg3;

public interface ModifierEventListener extends jg3.b {
    void onModifierEvent(as0 drawScope);
}
