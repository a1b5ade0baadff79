package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that maps every value emitted by the [source] [Flow], a [SessionBinding], to a [Spec]
 * built from the binding's session flow and the header and options of the binding's spec.
 */
class WrappingFlow(private val source: Flow<Any?>) :
    Flow<Spec<Any?>> {

    override suspend fun collect(collector: FlowCollector<Spec<Any?>>) {
        source.collect(Collector<Any?>(collector))
    }

    /**
     * Turns each emitted [SessionBinding] into a [Spec] whose flow combines the session's scoped
     * flow with a catch collector, and passes it to [downstream].
     */
    class Collector<T>(
        private val downstream: FlowCollector<Spec<Any?>>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every upstream value must be a SessionBinding; any other value throws
            // ClassCastException and ends collection.
            val binding = value as SessionBinding

            // The scoped flow runs in the binding's session scope, so its lifetime follows that
            // session.
            val scope = binding.session.scope
            val signalSink = SignalSink(binding)
            val scopedFlow = ScopedFlow(signalSink, scope)

            val catchCollector = FlowCatchCollector(binding)
            val combinedFlow = CombinedFlow(scopedFlow, catchCollector)
            // Header and options pass through unchanged; only the flow is replaced by the combined
            // one.
            val spec = Spec(combinedFlow, binding.spec.header, binding.spec.options)
            downstream.emit(spec)
        }
    }
}
