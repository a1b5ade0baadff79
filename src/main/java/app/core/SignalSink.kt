package app.core

/**
 * 不向 collector 发送任何值，只访问一次 source。
 */
internal suspend fun signalSink(source: SessionBinding<Any>, collector: SignalCollector) {
    // Only reads the runtime class; collector is never used.
    source::class.java
}
