package eltatro.T2S.debug.logger

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.activity.viewModels
import app.core.DefaultInterpolators
import app.core.InjectableActivity
import app.core.LogFileFactory
import app.core.ObservableState
import app.core.ResourceRegistry
import app.core.ToastHolder
import app.core.Toaster
import app.core.ViewLogPostTask
import app.core.appContext
import app.core.dpToPixels
import app.core.registryScope
import eltatro.T2S.R
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewLogActivity : InjectableActivity() {

    private val viewModel: VM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The file check runs once, when the view model is built, so a log file created later is
        // not seen until the view model is recreated.
        if (!viewModel.hasLogFile) {
            val toaster = ToastHolder.instance ?: Toaster(appContext()).also { ToastHolder.instance = it }
            toaster.showToast(R.string.logger_file_is_empty)
            finish()
            return
        }

        val textView = TextView(this)
        textView.movementMethod = ScrollingMovementMethod()
        textView.setHorizontallyScrolling(true)

        // Scrollbars stay visible for 5 s so long logs can be found by dragging them.
        textView.scrollBarFadeDuration = 5_000
        textView.setScrollBarSize(dpToPixels(6))
        textView.isHorizontalScrollBarEnabled = true
        textView.isVerticalScrollBarEnabled = true

        // The observer is registered before the content is shown, so text loaded before or after
        // the view exists still reaches it.
        viewModel.logContent.observe(this) { value -> textView.text = value }

        setContentView(textView)

        textView.post(ViewLogPostTask(this, textView))
    }

    class VM(
        logFileFactory: LogFileFactory
    ) : ResourceRegistry() {

        val logFile: File = logFileFactory.logFile()

        val hasLogFile: Boolean = logFile.exists()
        val logContent = ObservableState<String>()

        init {
            if (hasLogFile) {
                // The whole file is read into memory off the main thread; nothing is read when no
                // file exists.
                registryScope.launch {
                    val content = withContext(DefaultInterpolators.fallbackInterpolator) {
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
