/*
 * A resumable two-argument suspend block: a() copies it with a new completion and puts the first
 * argument in data, i0() does that and then runs l(), and l() calls the stored three-argument
 * block with data cast to vv0, typeCode and itself as the continuation.
 */
package app.core

@Suppress("UNCHECKED_CAST")
class CollectCoroutine(
    context: g62<in vv0, in sx1<Any?>, in lt0<in he6>, out Any?>,
    @JvmField val typeCode: sx1<Any?>,
    compFactor: lt0<in CollectCoroutine>?
) : le5(2, compFactor as lt0<Any?>?), e62<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var data: Any? = null

    @JvmField
    val context: g62<vv0, sx1<Any?>, lt0<in he6>, Any?> = context as g62<vv0, sx1<Any?>, lt0<in he6>, Any?>

    override fun a(o: Any?, lt: lt0<*>): lt0<he6> {
        val b = CollectCoroutine(context, typeCode, lt as lt0<in CollectCoroutine>?)
        b.data = o
        return b as lt0<he6>
    }

    override fun i0(o: Any?, o1: Any?): Any? {
        return (a(o, o1 as lt0<*>) as CollectCoroutine).l(he6.a)
    }

    override fun l(o: Any?): Any? {
        val suspendingPointer = wv0.COROUTINE_SUSPENDED
        val i = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            e5.s(o)
        } else {
            e5.s(o)
            val scope = data as vv0
            val block = context
            val collector = typeCode
            // Set before the call, so if the block suspends, the later resume lands in the label 1
            // branch and just returns he6.a.
            label = 1
            // Runs the block with the created scope and the downstream collector.
            if (block.I(scope, collector, this) === suspendingPointer) {
                return suspendingPointer
            }
        }
        return he6.a
    }
}
