/*
 * Runs a two-step suspend block over context. It acquires holderMutex from context.k.a, builds a
 * flow from context.k.b while holding it, releases it, and then passes the flow to jx3.a with
 * s43.APPEND. Label 0 is the first run, label 1 resumes after acquiring, and label 2 resumes after
 * jx3.a.
 */
package app.core

@Suppress("UNCHECKED_CAST")
class FlushCoroutine(
    @JvmField val context: jx3<Any?, Any?>,
    compFactor: lt0<in FlushCoroutine>?
) : le5(2, compFactor as lt0<Any?>?), e62<Any?, Any?, Any?> {

    @JvmField
    var stateHolder: vx3.a? = null

    @JvmField
    var mutex: oj3? = null

    @JvmField
    var savedSnapshot: jx3<Any?, Any?>? = null

    @JvmField
    var label = 0

    override fun a(o: Any?, lt: lt0<*>): lt0<he6> {
        return FlushCoroutine(context, lt as lt0<in FlushCoroutine>?) as lt0<he6>
    }

    override fun i0(o: Any?, o1: Any?): Any? {
        return (a(o, o1 as lt0<*>) as FlushCoroutine).l(he6.a)
    }

    override fun l(o: Any?): Any? {
        val suspendingPointer = wv0.COROUTINE_SUSPENDED
        val i = label
        val jx: jx3<Any?, Any?>
        val lock: nj3
        val holder: vx3.a
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                e5.s(o)
                return he6.a
            }
            jx = savedSnapshot!!
            lock = mutex!!
            holder = stateHolder!!
            e5.s(o)
        } else {
            e5.s(o)
            jx = context
            holder = jx.k
            val holderMutex = holder.a
            // Saved to fields before the call, because a suspended return loses the locals and the
            // label 1 branch reads them back.
            stateHolder = holder
            mutex = holderMutex
            savedSnapshot = jx
            label = 1
            if (holderMutex.a(null, this) === suspendingPointer) {
                return suspendingPointer
            }
            lock = holderMutex
        }
        // The flow is built while holding the state lock.
        val flow = try {
            val state = holder.b
            val channelFlow = pf.q(state.j)
            val onStart = wx3(state, null)
            ny1(onStart, channelFlow)
        } finally {
            // Released in finally, so an exception while building the flow still calls lock.b.
            lock.b(null)
        }
        val loadType = s43.APPEND
        // Cleared before the last call: the label 2 branch does not need them, and the
        // continuation no longer holds them.
        stateHolder = null
        mutex = null
        savedSnapshot = null
        label = 2
        if (jx3.a(jx, flow, loadType, this) === suspendingPointer) {
            return suspendingPointer
        }
        return he6.a
    }
}
