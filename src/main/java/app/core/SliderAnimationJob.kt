/*
 * Coroutine body that passes the shared state and animation block to invokeSuspend, which supplies
 * all the actual work.
 */
package app.core

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private class SliderAnimationJob(
    private val state: MutableState<Any>,
    private val animationBlock: (Float, Any, Continuation<Any>) -> Any,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        invokeSuspend(state, animationBlock)
    }
}
