/*
 * Adapts a plain callback into a pointer-input block: invoke passes detectTapGestures an
 * EmitCallback that ignores the tap offset and calls action once per tap.
 */
package app.core

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler that runs [action] on every tap.
 */
class CollectionCoroutine(val action: () -> Unit) : suspend (PointerInputScope) -> Unit {
    class EmitCallback(val action: () -> Unit) : (Offset) -> Unit {
        override fun invoke(offset: Offset) {
            action()
        }
    }

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = EmitCallback(action))
    }
}
