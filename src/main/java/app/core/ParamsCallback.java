/*
 * Callback that receives a raw HashMap of parameters through accept.
 */
package app.core;

import java.util.HashMap;

public interface ParamsCallback {
    void accept(HashMap params);
}
