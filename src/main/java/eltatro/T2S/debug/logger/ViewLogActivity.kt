/*
 * Shows the app's log file in a full-screen text view that scrolls both ways, or closes with an
 * error toast when the file does not exist. A Hilt-provided factory builds the nested VM with a
 * LogManager. The VM checks the file once and reads it on the IO dispatcher. It then posts the
 * text to logContent, which the activity observes to fill the view.
 */
package eltatro.T2S.debug.logger

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import app.core.BaseActivity
import app.core.LogManager
import app.core.ObservableState
import app.core.ToastNotifier
import app.core.ViewModelBase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import eltatro.T2S.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewLogActivity : BaseActivity() {

    private val viewModel: VM by viewModels()

    // The view model comes from the application's graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hasLogFile is fixed when the view model is created, so the activity closes before
        // setting any content view.
        if (!viewModel.hasLogFile) {
            // The shared ToastNotifier is created and stored on first use and reused afterwards.
            val toaster = ToastNotifier.instance ?: ToastNotifier(AppContext.requireApplication()).also { ToastNotifier.instance = it }
            toaster.showErrorToast(R.string.logger_file_is_empty)
            finish()
            return
        }

        val textView = TextView(this)
        textView.movementMethod = ScrollingMovementMethod()
        textView.setHorizontallyScrolling(true)

        textView.scrollBarFadeDuration = 5_000
        // Converts 6 dp to pixels and rounds to the nearest pixel. At density 2.75 this gives 16.5
        // + 0.5, which becomes 17.
        textView.setScrollBarSize((6 * resources.displayMetrics.density + 0.5f).toInt())
        textView.isHorizontalScrollBarEnabled = true
        textView.isVerticalScrollBarEnabled = true

        // The file is read asynchronously, so the text can arrive after onCreate returns.
        viewModel.logContent.observe(this) { value -> textView.text = value }

        setContentView(textView)

        // The newest records are at the end, so the view starts there once it is laid out.
        textView.post { textView.layout?.let { textView.scrollTo(0, maxOf(0, it.height - textView.height)) } }
    }

    class VM(
        logFileFactory: LogManager
    ) : ViewModelBase() {

        val logFile: File = logFileFactory.logFile()

        /**
         * Existence is checked only once, at construction.
         */
        val hasLogFile: Boolean = logFile.exists()
        val logContent = ObservableState<String>()

        init {
            if (hasLogFile) {
                // The view model survives configuration changes, so the file is read once per view
                // model rather than once per activity instance.
                viewModelScope.launch {
                    val content = withContext(Dispatchers.IO) {
                        logFile.readText()
                    }
                    logContent.value = content
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
