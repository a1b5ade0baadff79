/*
 * Runs the drop-while step for each emitted value as a hand-written suspend state machine, driven
 * by one EmitContinuation. Its labels mean: 1, the value was forwarded directly; 2, waiting on
 * predicate; 3, forwarded after the first false. The director.D flag is shared state: once any
 * value has passed, every later value takes the direct path.
 */
package app.core

/**
 * Skips values while [predicate] returns true; from the first value for which it returns false on,
 * every value is passed to [context].
 */
@Suppress("UNCHECKED_CAST")
class ConditionalCollector<T>(
    @JvmField val director: pi4,
    collector: sx1<in T>,
    predicate: e62<in T, in lt0<in Boolean>, out Any?>
) : sx1<Any?> {

    @JvmField
    val context: sx1<T> = collector as sx1<T>

    @JvmField
    val predicate: e62<T, lt0<in Boolean>, Any?> = predicate as e62<T, lt0<in Boolean>, Any?>

    override fun i(pWith: Any?, lt: lt0<in he6>): Any? {
        // Keeps what must survive a suspension: the owner and the value across the predicate call,
        // the resumed result, and the label, whose sign bit marks a pending resume.
        class EmitContinuation(completion: lt0<Any?>?) : nt0(completion) {
            @JvmField
            var collector: ConditionalCollector<T>? = null

            @JvmField
            var value: Any? = null

            @JvmField
            var result: Any? = null

            @JvmField
            var label = 0

            override fun l(o: Any?): Any? {
                result = o
                label = label or Int.MIN_VALUE
                return this@ConditionalCollector.i(null, this)
            }
        }

        val a1: EmitContinuation =
            if (lt is EmitContinuation && (lt.label and Int.MIN_VALUE) != 0) {
                // A reused continuation has its sign bit cleared here, leaving the real state 1, 2
                // or 3; any other lt is wrapped in a fresh EmitContinuation.
                lt.label -= Int.MIN_VALUE
                lt
            } else {
                EmitContinuation(lt as lt0<Any?>)
            }
        var o1 = a1.result
        val suspendingPointer = wv0.COROUTINE_SUSPENDED
        val i = a1.label
        var value = pWith
        val owner: ConditionalCollector<T>
        if (i != 0) {
            if (i == 1) {
                e5.s(o1)
                return he6.a
            }
            if (i != 2) {
                if (i != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                e5.s(o1)
                return he6.a
            }
            // Resuming after the predicate: value and owner come back from the fields, and o1
            // holds the predicate's result.
            value = a1.value
            owner = a1.collector!!
            e5.s(o1)
        } else {
            e5.s(o1)
            if (director.D) {
                val downstream = context
                a1.label = 1
                if (downstream.i(value as T, a1) === suspendingPointer) {
                    return suspendingPointer
                }
                return he6.a
            }
            val condition = predicate
            a1.collector = this
            a1.value = value
            a1.label = 2
            o1 = condition.i0(value as T, a1)
            if (o1 === suspendingPointer) {
                return suspendingPointer
            }
            owner = this
        }
        if (o1 as Boolean) {
            return he6.a
        }
        // Set before forwarding, so later values skip the predicate even if the downstream call
        // suspends.
        owner.director.D = true
        val downstream = owner.context
        a1.collector = null
        a1.value = null
        a1.label = 3
        if (downstream.i(value as T, a1) === suspendingPointer) {
            return suspendingPointer
        }
        return he6.a
    }
}
