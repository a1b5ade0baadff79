package eltatro.android.livedata;

/**
 * Lifecycle-gated observer of any value type; values reach onValueAvailable.
 */
public final class LiveDataLateInitExtensionsKt$observeWhen$observer$1 extends ObserverLateInitWhen<Object> {

    //~ Constructor ---------------------------

    protected LiveDataLateInitExtensionsKt$observeWhen$observer$1() {
        // Passing null for the owner would fail in the base constructor when it reads the
        // lifecycle.
        super(null, null, null);
    }

    //~ Methods -------------------------------

    // from ObserverLateInitWhen
    // ------------------
    @Override
    public final void onValueAvailable(Object value)
    {
        // Any delivered value ends here with an exception being thrown.
        throw null;
    }

}  // LiveDataLateInitExtensionsKt$observeWhen$observer$1
