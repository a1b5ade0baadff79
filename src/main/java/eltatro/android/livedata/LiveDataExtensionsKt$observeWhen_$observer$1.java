/*
 * Declares a final subclass of ObserverWhen over Object that adds no members.
 */
package eltatro.android.livedata;

public final class LiveDataExtensionsKt$observeWhen_$observer$1 extends ObserverWhen<Object> {

}  // LiveDataExtensionsKt$observeWhen_$observer$1
