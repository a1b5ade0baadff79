/*
 * Takes content shared into the app from outside and routes it. The activity shows a loading
 * layout and hands its launch intent to ExternalIntentParser, which reports back through the
 * Callback overrides here. Content URIs go to a LoadUriTextTask started on this activity's
 * lifecycle scope. File URIs and plain text are forwarded to AppActivity, and this activity then
 * finishes. loadContentLength separately reads and parses a URI's text off the main thread and
 * returns the parsed length as a Result.
 */
package eltatro.T2S

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

import common.BaseThemeActivity
import common.CrashReports
import common.ExternalIntentParser
import common.Lifecycles
import common.LoadUriTextTask
import common.TextContent
import common.ThemeSettings
import common.ToastUtils
import common.Utils

class ExternalLoadTextActivity : BaseThemeActivity(), ExternalIntentParser.Callback {
    override val themeConfig = ThemeSettings.Config(1)
    private val intentHandler = ExternalIntentParser()

    /**
     * Reads and parses on the IO dispatcher, passing null as the parser's first argument. Any
     * exception other than cancellation becomes a failed Result rather than propagating.
     */
    suspend fun loadContentLength(uri: Uri): Result<Long> {
        return withContext(Dispatchers.IO) {
            try {
                val text = Utils.readText(uri)
                // Throws if the coroutine was cancelled during the read, so a cancelled load skips
                // parsing.
                ensureActive()
                Result.success(TextContent.parser.parse(null, text).length())
            } catch (e: Exception) {
                // cancellation has to reach the caller instead of becoming a failed result
                if (e is CancellationException) {
                    throw e
                }
                Result.failure(e)
            }
        }
    }

    /**
     * Called when the incoming intent carries no usable content. It shows the same toast used for
     * unsupported schemes, then closes.
     */
    override fun onEmptyContent() {
        ToastUtils.show(R.string.received_text_empty)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_loading)
        // The parser answers synchronously or later through handleUri, handleText or
        // onEmptyContent.
        intentHandler.handleIntent(intent, this)
    }

    override fun handleUri(uri: Uri) {
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                Lifecycles.scopeOf(this).start(LoadUriTextTask(this, uri, null))
            }
            ContentResolver.SCHEME_FILE -> {
                // From Android 10 on, file URIs are not forwarded. A screen instead offers a
                // button that opens AppActivity with the custom file action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setContentView(R.layout.app_unsupport_file_scheme)
                    findViewById<View>(R.id.button).setOnClickListener {
                        this@ExternalLoadTextActivity.startActivity(Intent(this,
                            AppActivity::class.java).apply {
                                action = "eltatro.T2S.action.file"
                            }, null)
                        finish()
                    }
                } else {
                    // On older versions the file URI and the incoming intent's MIME type are
                    // passed to AppActivity as a VIEW intent.
                    startActivity(Intent(this, AppActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, intent.type)
                    }, null)
                    finish()
                }
            }
            else -> {
                // Any other scheme, including a null one, is logged as a crash report and treated
                // like empty content.
                CrashReports.crashReportImpl.report(Exception("unsupported uri scheme: ${uri.scheme}"))
                ToastUtils.show(R.string.received_text_empty)
                finish()
            }
        }
    }

    /**
     * Shared text is re-sent to AppActivity as a text/plain SEND intent, and this activity then
     * closes.
     */
    override fun handleText(text: String) {
        startActivity(Intent(this, AppActivity::class.java).apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }, null)
        finish()
    }
}
