package app.core

/**
 * Base of the browser's view models: each model gets its own repositories, which release their
 * database when the model is cleared.
 */
abstract class BaseViewModel(val args: ViewModelArgs) : ViewModelBase() {
    private val cleanup = CleanupRegistry { block -> addCloseable { block() } }

    val services = Services()

    inner class Services {
        val application get() = args.application

        fun bookmarkRepository(): PostRepository = HistoryRepository(cleanup)

        fun historyRepository(): DataSourceApi = HistoryRepository2(cleanup)
    }
}
