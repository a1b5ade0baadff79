/*
 * Fills a produced state with a color derived from the given one through ColorMath.adjust when the
 * flag reads true, and with null when it reads false, so a consumer can fall back to its own
 * color.
 */
package app.core

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

private class DelayedValueSetter(
    private val color: Color,
    private val shouldSet: State<Boolean>,
) {
    suspend fun invoke(scope: ProduceStateScope<Color?>) {
        scope.value = if (shouldSet.readBoolean) Color(
            ColorMath.adjust(
                // 0xFFF44336 as a signed ARGB int
                -769226,
                color.toArgb(),
                4.5,
            ),
        ) else null
    }
}
