/*
 * Groups shared helpers: coroutine support (running an exception handler while keeping the
 * original cause, a cancellable delay, interceptor-based Delay lookup), binary search over sorted
 * arrays, closing with suppressed exceptions, style attribute arrays, and small resource and value
 * accessors. Apart from the public counter, the members hold only constants, so the helpers can be
 * called in any order. It also implements MapFactory through provideClock.
 */
package app.core

import androidx.fragment.app.Fragment
import eltatro.T2S.R
import java.io.Closeable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import app.core.a36
import app.core.m31
import app.core.xc0

object CoroutineUtils : MapFactory {

    /**
     * Runs the handler with the cause; if the handler throws something other than that cause, the
     * cause is attached as suppressed before rethrowing, and the identity check avoids adding a
     * throwable to itself.
     */
    suspend fun invokeExceptionHandler(receiver: a36, action: suspend (a36, Throwable?) -> Unit, cause: Throwable?) = try {
        action(receiver, cause)
    } catch (thrown: Throwable) {
        if (cause != null && cause !== thrown) thrown.addSuppressed(cause)
        throw thrown
    }

    var counter: Long = 0

    val EMPTY_INTS = IntArray(0)
    /**
     * Searches the first size entries of a sorted array; a hit returns its index, a miss returns
     * the inverted insertion point, e.g. [2,5,9] with key 6 ends with l=2 and returns -3.
     */
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        var l = 0
        var h = size - 1

        while (l <= h) {
            // The unsigned shift halves the sum without going negative when l + h overflows Int.
            val m = (l + h).ushr(1)
            val midVal = array[m]

            if (midVal < key) {
                l = m + 1
            } else if (midVal <= key) {
                return m
            } else {
                h = m - 1
            }
        }

        return l.inv()
    }
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    /**
     * Same search over longs, with the same inverted insertion point on a miss.
     */
    fun binarySearchLongs(longs: LongArray, size: Int, key: Long): Int {
        var l = 0
        var h = size - 1

        while (l <= h) {
            val m = (l + h).ushr(1)
            val midVal = longs[m]

            if (midVal < key) {
                l = m + 1
            } else if (midVal <= key) {
                return m
            } else {
                h = m - 1
            }
        }

        return l.inv()
    }
    /**
     * A null closeable is ignored; with no cause a close failure propagates, otherwise it is added
     * as suppressed to the cause so the cause stays primary.
     */
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = when {
        closeable == null -> {
        }
        cause == null -> {
            closeable.close()
        }
        else -> try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }


    val ROOT_STYLE_ATTRS = intArrayOf(
        R.attr.keylines,
        R.attr.statusBarBackground
    )


    fun checkRange(from: Int, to: Int) {
        if (from > to) {
            throw IndexOutOfBoundsException("toIndex ($from) is greater than size ($to).")
        }
    }

    fun newAsyncHolder(
        fragment: Fragment,
        modelClass: xc0,
        storeProducer: Function0<*>,
        factoryProducer: Function0<*>?
    ): LazyViewModel<*> {
        // Without a factory producer, a ProviderLambda built from the fragment is used.
        return LazyViewModel(modelClass, storeProducer, factoryProducer ?: ProviderLambda(fragment))
    }

    /**
     * Суспендящая задержка на заданное количество миллисекунд.
     *
     * Для заданного значения больше нуля, метод приостанавливает выполнение
     * корутины на указанное количество миллисекунд, а затем возобновляет
     * выполнение. Если задано значение `<= 0`, метод немедленно возвращает
     * управление. Для `Long.MAX_VALUE` возобновление не планируется.
     *
     * Если соответствующий [Job][kotlinx.coroutines.Job] отменяется во время
     * задержки, метод немедленно бросает [CancellationException][java.util.concurrent.CancellationException].
     *
     * @param timeMillis Время задержки в миллисекундах.
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun delay(timeMillis: Long) {
        if (timeMillis <= 0) return // don't delay
        // For Long.MAX_VALUE no resume is scheduled, so the coroutine stays suspended until
        // cancelled.
        return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
            if (timeMillis < Long.MAX_VALUE) {
                delayOf(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
            }
        }
    }

    /**
     * Uses the dispatcher's own Delay when the interceptor implements it, otherwise m31.a.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun delayOf(context: CoroutineContext): Delay =
        context[ContinuationInterceptor] as? Delay ?: m31.a

    val POOL_HOLDER: PoolHolder = PoolHolder(1)
    val NOOP_HOLDER: NoopHolder = NoopHolder(0)

    val LAYOUT_PARAMS_ATTRS = intArrayOf(
        android.R.attr.layout_gravity,
        R.attr.layout_anchor,
        R.attr.layout_anchorGravity,
        R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_insetEdge,
        R.attr.layout_keyline
    )

    fun getMediumAnimTime(): Int {
        return AppUtils.getApplicationInstance().resources.getInteger(android.R.integer.config_mediumAnimTime)
    }

    /**
     * Throws NullPointerException when the provider's value is null.
     */
    fun getValueNonNull(provider: StateProvider): Any {
        return provider.value!!
    }

    fun getStringRes(i: Int): String {
        return AppUtils.getApplicationInstance().getString(i)
    }

    fun ttsErrorMessage(i: Int): String {
        return "${"TTS Error "}$i"
    }

    /**
     * An ErrorBox becomes a failure with its cause; any other state, null included, is a success.
     */
    fun unwrapResult(state: Any?): Result<Any?> {
        return if (state is ErrorBox) Result.failure(state.cause) else Result.success(state)
    }

    override fun provideClock(): Any {
        // static read kept so the flag holder gets initialised first
        ColorConstants.FLAG
        return ValueSource.INSTANCE.current().value()
    }
}
