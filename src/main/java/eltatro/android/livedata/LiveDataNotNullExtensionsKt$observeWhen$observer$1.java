/*
 * Declares a final subclass of ObserverNotNullWhen over Object that adds no members.
 */
package eltatro.android.livedata;

public final class LiveDataNotNullExtensionsKt$observeWhen$observer$1 extends ObserverNotNullWhen<Object> {

}  // LiveDataNotNullExtensionsKt$observeWhen$observer$1
