/*
 * Composable helpers that run a block on a resource's acquired value inside a LaunchedEffect keyed
 * on the resource. A consuming caller holds the resource until the block finishes; otherwise it
 * releases it first.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

@Composable
fun <T> produceAndCollect(source: Resource<T>?, consume: Boolean, block: suspend CoroutineScope.(T) -> Unit) {
    LaunchedEffect(source) {
        // Null or already released resources skip the block entirely.
        if (source == null || source.isReleased) return@LaunchedEffect
        val value = source.acquire()
        if (!consume) {
            source.release()
        }
        block(value)
        if (consume) {
            source.release()
        }
    }
}

@Composable
fun <T> produceAndCollectState(source: StateProvider<Resource<T>>, consume: Boolean, block: suspend CoroutineScope.(T) -> Unit) {
    // Reading the state here recomposes on change, restarting the effect for a new resource.
    val value = source.collectAsState().value
    produceAndCollect(value, consume, block)
}
