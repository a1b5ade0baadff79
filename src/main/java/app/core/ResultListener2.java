/*
 * Generic listener that receives result data together with a callback object.
 */
package app.core;

import l.iy1$b;

public interface ResultListener2<Q> {
    void onResult(ResultData resultData, iy1$b callback);
}
