package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

// Base screen bound to the model exposed by viewModelFlow. Its lifecycle stays CREATED while the
// document loads (startLoading) and is STARTED once it is there (notifyLoaded). When the document
// arrives, its title and its errors are passed on to titles and errors.
abstract class BaseScreen<F : LoaderBase> : ViewModelBase() {
    val titles = ObservableState<String?>()
    val errors = ObservableState<Resource<Throwable>>()
    abstract fun viewModelFlow(): ObservableState<F>
    fun isCurrentScreen(): Boolean {
        val screen = viewModelFlow().value
        return screen != null && EngineRegistry.getCurrentValue() === screen.getSessionHandle()
    }
    val isVisibleNow get() = EngineRegistry.isActive() && this.isCurrentScreen()

    /** Holds the screen at CREATED until [notifyLoaded]. */
    fun startLoading() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.currentState = Lifecycle.State.CREATED
        }
    }

    fun notifyLoaded() {
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            lifecycle.currentState = if (foreground) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
        }
    }

    private val documentObserver = object : Observer<F> {
        var observed: F? = null
        val errorForwarder = Observer<Resource<Throwable>> { if (!it.isConsumed) errors.value = ConsumableValue(it.take()) }

        override fun onChanged(value: F) {
            observed?.errors?.removeObserver(errorForwarder)
            observed = value
            value.errors.observeForever(errorForwarder)
            value.request.name?.let { titles.value = it }
        }
    }

    init {
        // The screen starts loading: observers of the loaded document wait until notifyLoaded.
        startLoading()
        // Registered once the subclass has set up its flow; a finished screen subscribes nothing.
        MainHandler.post {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@post
            viewModelFlow().observeForever(documentObserver)
        }
    }

    override fun onCleared() {
        viewModelFlow().removeObserver(documentObserver)
        documentObserver.observed?.errors?.removeObserver(documentObserver.errorForwarder)
        super.onCleared()
    }
}
