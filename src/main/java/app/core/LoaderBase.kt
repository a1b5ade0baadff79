package app.core

import androidx.databinding.BaseObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base for loaders that fetch a [DocumentBytes] request through a [CacheStore].
 *
 * @param request the page request
 * @param settings the loader settings
 * @see DocumentBytes
 * @see LoaderSettings
 */
abstract class LoaderBase(
    private val request: DocumentBytes,
    private val settings: LoaderSettings
) : BaseObservable() {
    /**
     * A close failure is posted to the main handler so it is rethrown there rather than lost in
     * finalization.
     */
    open fun finalize()
    {
        try{
            store.close()
        }catch(e:Throwable){
            MainHandler.post { throw e }
        }
    }

    var closed = false
    protected val store = CacheStore()

    abstract fun getTitle(): String
    abstract val adapter: TaggedLogger<*>

    /** Scope for observing pending loads. */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        val e=System.currentTimeMillis()
        request.startTime = e // time the request was created
    }

    var ready = true

    open fun close2() {
        store.close()
        closed=true
        scope.coroutineContext.cancel()

    }
    open fun isReady(): Boolean {
        return ready
    }

    open fun load(): Deferred<Unit>? {

        // A closed loader never starts a fetch and returns null.
        if(closed) return null

        var mFuture: Deferred<Unit>? = null

        // Start a new fetch only while the loader is ready
        if(isReady())
            mFuture=store.fetch(request)

        // Ready is cleared even when no fetch started, so a second call before progress or failure
        // starts nothing.
        ready=false

        mFuture?.let{ future ->
            scope.launch{
                // A failed fetch makes the loader ready again so a later load can retry, and the
                // error is emitted.
                future.awaitResult().onFailure{
                    ready=true

                    errors.emitWrapped(it)
                }
            }
        }
        return mFuture
    }

    val errors = ObservableValue<Event<Throwable>>()
    open fun setProgress(progress: Int) {
        // Negative progress is ignored and leaves readiness unchanged.
        if(progress<0)return

        request.progress=progress
        ready=true
    }
}
