package app.core

import eltatro.android.incubation.lifecycle.runWhenCreated

// Base screen bound to the model exposed by viewModelFlow. Once the lifecycle is created and
// the screen is not finishing, two observers are subscribed to that model and to the lifecycle.
abstract class BaseScreen<F : LoaderBase> : ViewModelBase() {
    protected val titles = ObservableState<String?>()
    protected val errors = ObservableState<Resource<Throwable>>()
    abstract fun viewModelFlow(): StateProvider<F>
    fun isCurrentScreen(): Boolean {
        val screen = viewModelFlow().value
        return EngineRegistry.current() === screen?.getAdapter()
    }
    val isVisibleNow get() = EngineRegistry.isActive && this.isCurrentScreen()
    private suspend fun resumeWhenReady() {
        val screen = viewModelFlow().value ?: return
        val pending = screen.load() ?: return
        pending.await()
    }

    private suspend fun readyCheck() {
        val screen = viewModelFlow().value ?: return
        val pending = screen.load() ?: return
        pending.await()
    }

    init {
        ViewUtils.exceptionHandler.attach(this,ScreenErrorHandler(this))
        // Runs only once the lifecycle is created; a finishing screen subscribes nothing.
        lifecycle.runWhenCreated {
            val flow = viewModelFlow()
            if (!LifecycleUtils.isFinishing(this)) {
                // The observer is both subscribed to the model and added to the lifecycle, so it
                // follows model changes and lifecycle events.
                val observer = TitleObserver(flow, this, this, flow, this)
                flow.subscribe(observer)
                lifecycle.addObserver(observer.observer)
            }
        }

        // Registered separately so errors are observed under the same created and not-finishing
        // checks as titles.
        lifecycle.runWhenCreated {
            val flow = viewModelFlow()
            if (!LifecycleUtils.isFinishing(this)) {
                val observer = ErrorObserver(flow, this, this, flow, this)
                flow.subscribe(observer)
                lifecycle.addObserver(observer.observer)
            }
        }
    }
}
