/*
 * Declares a final subclass of ObserverNullableWhen over Object that adds no members.
 */
package eltatro.android.livedata;

public final class LiveDataNullableExtensionsKt$observeWhen$observer$1 extends ObserverNullableWhen<Object> {

}  // LiveDataNullableExtensionsKt$observeWhen$observer$1
