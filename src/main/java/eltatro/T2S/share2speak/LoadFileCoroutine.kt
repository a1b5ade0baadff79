package eltatro.T2S.share2speak

import android.net.Uri
import app.core.ConsumableValue
import app.core.PageSource
import eltatro.T2S.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareSpeakLoadFileActivity.VM.loadFile(uri: Uri) {
    // read() reports its own failures: it gives the text or a failure object, which comes back
    // here as the Result
    val result = withContext(Dispatchers.IO) {
        runCatching { PageSource.valueOf(repository.read(uri)) as String }
    }
    if (result.isSuccess) {
        val content = result.getOrNull()!!
        // Blank content is reported as an empty-share message instead of being passed on as a path
        // result.
        if (content.isNotBlank()) {
            pathResult.value = ConsumableValue(content)
        } else {
            textResult.value = ConsumableValue(getContext().getString(R.string.share_text_empty))
        }
    }
    // Checked separately from isSuccess; a failed read emits only the load_failed message.
    if (result.exceptionOrNull() != null) {
        textResult.value = ConsumableValue(getContext().getString(R.string.load_failed))
    }
}
