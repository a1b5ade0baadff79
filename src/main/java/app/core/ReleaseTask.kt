package app.core

/**
 * 依次执行 setupEngine 与 engineProvider.shutdown，确认 owner 未被销毁后回调 true。
 */
internal suspend fun releaseTask(owner: TtsManager, callback: TtsManager.InitListener) {
    TtsManager.setupEngine(owner)
    owner.engineProvider.shutdown(owner)
    // Reaching the callback after destruction is treated as a broken invariant.
    if (owner.destroyed) throw AssertionError()
    callback.listener.invoke(true)
}
