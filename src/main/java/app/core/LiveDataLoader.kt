package app.core

/**
 * 调用 source.fetcher 拉取结果，成功值或异常都包成 Result 写回 source。
 */
internal suspend fun loadLiveData(source: LoaderHost.Source) {
    // Failures become a failed Result, not a thrown exception.
    source.setValue(source.fetcher.invoke().fold(onSuccess = { Result.success(it) }, onFailure = { Result.failure(it) }))
}
