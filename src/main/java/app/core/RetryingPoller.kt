package app.core

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.geometry.Offset

/**
 * Анимирует [snapshot] к [target]; если анимация дошла до конца,
 * сообщает об этом обработчику [OffsetAnimator.onFinished].
 *
 * @property snapshot - Анимируемое состояние
 * @property target - Конечное значение анимации
 * @property animator - Источник параметров анимации и обработчика завершения
 */
internal class GatePoller(
    private val snapshot: OffsetAnimator.Snapshot,
    private val target: Offset,
    private val animator: OffsetAnimator,
) {

    suspend fun run() {
        val result = snapshot.animatable.animateTo(target, animator.animationSpec)
        // An interrupted animation ends without calling onFinished.
        if (result.endReason == AnimationEndReason.Finished) {
            // onFinished receives the snapshot offset and the value the animation ended at.
            animator.onFinished?.invoke(snapshot.offset, result.endState.value)
        }
    }
}
