/*
 * Holds a type tag and two untyped slots whose contents depend on which constructor built the
 * instance. It acts as a Base64 text builder, a counter-tagged state flow, a handle-releasing
 * callback wrapper, a service combiner or a config pipeline builder. Each method casts first and
 * second to what its own constructor stored. Calling a method on an instance built for another
 * role therefore fails with a cast or null error.
 */
package app.core

import android.os.Handler
import android.util.Base64OutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MultiStreamWrapper : ConfigSource, ServiceProvider, Handler2 {
    /**
     * The cast selects the single-value constructor, which makes a type 0 state-flow instance
     * holding null.
     */
    constructor() : this(null as Any?)

    var type = 0
    var first: Any? = null
    var second: Any? = null

    constructor(type: Int) {
        this.type = type
        // Any type other than 3 gets a 4096-byte buffer with a Base64 stream writing into it. Only
        // type 2 later reads that buffer in toString.
        if (type != 3) {
            first = ByteArrayOutputStream(4096)
            second = Base64OutputStream(first as ByteArrayOutputStream, 10)
        } else {
            first = BigInteger.ONE
            second = "0"
        }
    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    constructor(value: Any?) {
        type = 0
        // The counter starts at Int.MIN_VALUE, so the first recordValue stores Int.MIN_VALUE + 1.
        val state = MutableStateFlow<Any?>(TwoValuePair(Int.MIN_VALUE, value))
        first = state
        second = FlowAdapter(state)
    }

    constructor(handle: ResourceHandle?, callback: Handler2?) {
        type = 6
        second = handle
        first = callback
    }

    constructor(handler: ActionHandler, listener: ActionListener?) {
        type = 1
        first = handler
        second = listener
    }

    fun postTo(sg: PostedAction?) {
        (first as Handler).post(CompletionTask(this, sg))
    }

    /**
     * Closing the Base64 stream first flushes its pending bytes into the buffer. The buffer's
     * contents then become the result. Both slots are cleared afterwards, so the text can be read
     * only once.
     */
    override fun toString(): String {
        return if (type != 2) {
            super.toString()
        } else {
            try {
                (second as Base64OutputStream).close()
            } catch (e: IOException) {
                Logger3.log(6)
            }
            try {
                (first as ByteArrayOutputStream).close()
                (first as ByteArrayOutputStream).toString()
            } catch (e: IOException) {
                // A close failure yields an empty string instead of partial text.
                Logger3.log(6)
                ""
            } finally {
                first = null
                second = null
            }
        }
    }

    /**
     * Puts the byte array, as a ByteArraySource sized by its length, in front of the service that
     * the provider in first returns.
     */
    override fun getService(): DataSource2 {
        val provider: ServiceProvider = first as ServiceProvider
        val data: ByteArray = second as ByteArray
        @Suppress("UNUSED_VARIABLE")
        val flags = ExtractorsLoader.FLAGS
        val inner = provider.getService()
        val source = ByteArraySource(data)
        return CompositeDataSource(source, data.size, inner)
    }

    /**
     * Each call raises the counter by one and stores b. Because the counter changes, the new pair
     * differs from the previous one even when b repeats, so the state flow still emits it.
     */
    fun recordValue(b: Boolean?) {
        @Suppress("UNCHECKED_CAST")
        val state = first as MutableStateFlow<Any?>
        state.value = TwoValuePair(((state.value as TwoValuePair<*, *>).first as Number).toInt() + 1, b)
    }

    /**
     * Schedules a ReleaseRunnable for the stored handle on the shared executor, then forwards the
     * payload to the wrapped callback.
     */
    override fun onValue(value: Any?) {
        val payload = value as ResultPayload?
        DispatcherHolder.executor.execute(ReleaseRunnable(3, second as ResourceHandle?))
        (first as Handler2).onValue(payload)
    }

    /**
     * Failures schedule the same ReleaseRunnable before forwarding the error.
     */
    override fun onFailure(e: Throwable?) {
        DispatcherHolder.executor.execute(ReleaseRunnable(3, second as ResourceHandle?))
        (first as Handler2).onFailure(e)
    }

    /** Emits the non-null second values of the pairs held by the state flow. */
    class FlowAdapter(val source: MutableStateFlow<Any?>) : Flow<Any?> {
        /**
         * Collecting a state flow does not complete normally, so this collect runs until its
         * coroutine is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(CollectorAdapter(collector))
        }

        class CollectorAdapter(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The counter in the pair is dropped. The initial pair and any recorded null emit
                // nothing downstream.
                val second = (value as TwoValuePair<*, *>).second
                if (second != null) {
                    downstream.emit(second)
                }
            }
        }
    }

    /**
     * Builds the pipeline from the node's owner, mode and flags and from the config of the source
     * in second. The node itself and a ConfigCallback on it are passed along as well.
     */
    override fun getConfig(): ConfigValue {
        val node = first as ConfigNode
        val source = second as ConfigSource
        return ConfigPipeline(node.owner, source.getConfig(), node.mode, node.flags, node, ConfigCallback(5, node))
    }
}
