package eltatro.T2S.share2speak

import android.net.Uri
import app.core.ConsumableValue
import eltatro.T2S.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareSpeakLoadFileActivity.VM.loadFile(uri: Uri) {
    // read() reports its own failures: it gives the text, or a failure object instead
    val result = withContext(Dispatchers.IO) {
        repository.read(uri)
    }
    if (result is String) {
        // Blank content is reported as an empty-share message instead of being passed on as a path
        // result.
        if (result.isNotBlank()) {
            pathResult.value = ConsumableValue(result)
        } else {
            textResult.value = ConsumableValue(getContext().getString(R.string.share_text_empty))
        }
    } else {
        // A failed read emits only the load_failed message.
        textResult.value = ConsumableValue(getContext().getString(R.string.load_failed))
    }
}
