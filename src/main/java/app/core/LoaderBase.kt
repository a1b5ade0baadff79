package app.core

import androidx.databinding.BaseObservable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the opened documents (text, EPUB, PDF): the record [request] of the document in the
 * file-record database, kept up to date through a [CacheStore], and the [resolver] that reaches
 * the document behind its uri.
 *
 * @param request the document's record
 * @param resolver reads and writes the document behind its uri
 * @see DocumentInfo
 * @see DocumentResolver
 */
abstract class LoaderBase(
    val request: DocumentInfo,
    val resolver: DocumentResolver
) : BaseObservable() {
    /**
     * A close failure is posted to the main handler so it is rethrown there rather than lost in
     * finalization.
     */
    protected open fun finalize()
    {
        try{
            store.close()
        }catch(e:Throwable){
            MainHandler.post { throw e }
        }
    }

    var closed = false
    protected val store = CacheStore()

    /** The MIME type of the document: text/plain, application/epub+zip or application/pdf. */
    abstract val mimeType: String

    /** What the speech player reads of this document. */
    abstract fun getSessionHandle(): Any?

    /** Scope for observing pending loads. */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        val e=System.currentTimeMillis()
        request.activeTime = e // the document is active from now on
    }

    var ready = true

    /** Set when the record itself (position, length, state) must be written again. */
    var statusDirty = false

    val isDestroyed: Boolean
        get() = closed

    open val isLinked: Boolean
        get() = false

    open fun onClose() {
        store.close()
        closed=true
        scope.coroutineContext.cancel()

    }
    open fun isReady(): Boolean {
        return ready
    }

    fun backgroundContext(): CoroutineContext = Dispatchers.IO

    /** Writes the document back to its uri; null when there is nothing to write. */
    open fun startUriLoad(): Job? = null

    open fun startLoadIfLinked(): Job? = null

    /** Moves the read position of the document. */
    open fun setFlags(flags: Int) {
        if (request.position != flags) {
            request.position = flags
            statusDirty = true
        }
    }

    /** Moves pending state into [request]; returns whether the record must be written. */
    open fun flushDirtyState(): Boolean = statusDirty

    /** Writes the pending state of the document to its record; null when nothing is pending. */
    open fun notifyChanged(): Deferred<Unit>? {
        if (closed || !flushDirtyState()) return null
        statusDirty = false
        return store.save(request)
    }

    open fun load(): Deferred<Unit>? {

        // A closed loader never starts a fetch and returns null.
        if(closed) return null

        var mFuture: Deferred<Unit>? = null

        // Start a new fetch only while the loader is ready
        if(isReady())
            mFuture=store.save(request)

        // Ready is cleared even when no fetch started, so a second call before progress or failure
        // starts nothing.
        ready=false

        mFuture?.let{ future ->
            scope.launch{
                // A failed fetch makes the loader ready again so a later load can retry, and the
                // error is emitted.
                runCatching { future.await() }.onFailure{
                    ready=true

                    errors.value = ConsumableValue(it)
                }
            }
        }
        return mFuture
    }

    val errors = ObservableState<Resource<Throwable>>()
    open fun setProgress(progress: Int) {
        // Negative progress is ignored and leaves readiness unchanged.
        if(progress<0)return

        request.progress=progress.toFloat()
        ready=true
    }
}
