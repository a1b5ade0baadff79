/*
 * Takes a view or share intent for a file or text, hands its content to AppActivity, and then
 * closes itself. onCreate checks the intent's type and action and picks either the shared text or
 * a uri. onFileSelected then uses the uri scheme and MIME type to decide whether to read the text,
 * pass the uri on, or show a screen for file uris. Every path ends in finish(): directly, through
 * onCancel (toast, then finish), or through onError, which forwards text as ACTION_SEND.
 */
package eltatro.T2S

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.BaseActivity

class LoadExternalFileActivity : BaseActivity() {

    // 在 IO 线程读取 Uri 的文本内容
    private suspend fun readUriContent(uri: Uri): Result<String> = withContext(Dispatchers.IO) {
        // If openInputStream returns null, the !! fails, and like any read error this becomes a
        // failed Result instead of a thrown exception.
        runCatching {
            contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
        }
    }

    // 把文本转发给 App 并退出
    fun onError(message: String) {
        Intent(this, AppActivity::class.java).apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }.let { startActivity(it, null) }
        finish()
    }

    fun onCancel() {
        Toast.makeText(applicationContext, R.string.file_open_failed, Toast.LENGTH_SHORT).show()
        finish()
    }

    fun onFileSelected(uri: Uri, mimeType: String) {
        when (uri.scheme) {
            "content" -> when (mimeType) {
                "text/plain" -> lifecycleScope.launchWhenCreated {
                    // Text that is read is forwarded through onError, the same way as shared text;
                    // a failed read goes to onCancel.
                    readUriContent(uri).onSuccess { onError(it) }.onFailure { onCancel() }
                }
                "application/epub+zip", "application/pdf" -> lifecycleScope.launchWhenCreated {
                    val intent = Intent(this@LoadExternalFileActivity, AppActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    // setDataAndType keeps both the uri and its MIME type on the forwarded intent.
                    intent.setDataAndType(uri, mimeType)
                    startActivity(intent, null)
                    finish()
                }
                else -> {  // 不支持的 MIME 类型
                    Toast.makeText(this, R.string.load_external_file_illegal_mime_type, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            "file" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // 新系统不再支持 file:// 方案
                setContentView(R.layout.app_unsupport_file_scheme)
                findViewById<View>(R.id.button)!!.setOnClickListener {
                    Intent(this, AppActivity::class.java).apply {
                        action = "eltatro.T2S.action.file"
                    }.let { startActivity(it, null) }
                    finish()
                }
            } else {
                Intent(this, AppActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    type = mimeType
                    data = uri
                }.let { startActivity(it, null) }
                finish()
            }
            else -> {
                AssertionError()
                onCancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_loading)

        val defaultView = intent
        // Without a MIME type every intent is rejected, even a share that carries text.
        val supportMime = defaultView.type
        if (supportMime == null) {
            onCancel()
            return
        }

        when (defaultView.action) {
            Intent.ACTION_VIEW -> {
                val data = defaultView.data
                if (data != null) {
                    onFileSelected(data, supportMime)
                } else {
                    onCancel()
                }
            }
            // Shared text takes precedence over clip data; the first clip item is used only when
            // no EXTRA_TEXT is present.
            Intent.ACTION_SEND -> if (defaultView.hasExtra(Intent.EXTRA_TEXT)) {
                val text = defaultView.getStringExtra(Intent.EXTRA_TEXT)
                if (text.isNullOrBlank()) {
                    onCancel()
                } else {
                    onError(text)
                }
            } else {
                val clipData = defaultView.clipData
                if (clipData == null || clipData.itemCount <= 0) {
                    onCancel()
                } else {
                    // Only the first item is opened, with the intent's own type: a share of three
                    // files opens just the first.
                    val uri = clipData.getItemAt(0).uri
                    if (uri == null) {
                        onCancel()
                    } else {
                        onFileSelected(uri, supportMime)
                    }
                }
            }
            else -> {
                onCancel()
            }
        }
    }
}
