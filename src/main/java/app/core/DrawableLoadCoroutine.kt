package app.core

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState

/*
 *  Clears the target, then fills it with the drawable loaded from the source.
 */
class DrawableLoadCoroutine(
    val target: MutableState<Drawable?>,
    val request: MediaLoader.MediaSource
) {
    suspend operator fun invoke() {
        // Clearing first keeps the old drawable from showing while the new one loads.
        target.value = null
        target.value = request.loader().loadDrawable()
    }
}
