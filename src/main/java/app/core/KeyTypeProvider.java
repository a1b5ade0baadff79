/*
 * Interface supplying two index-to-object functions, one for keys and one for types.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface KeyTypeProvider {

    Function1<Integer, Object> getKey();

    Function1<Integer, Object> getType();

}
