package app.core

import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope
import app.core.o13

class LifecycleBlockCoroutine(
    private val owner: o13,
    private val block: suspend CoroutineScope.() -> Unit
) {
    /**
     * Waits until the owner's lifecycle reaches at least CREATED before running the block.
     */
    suspend operator fun invoke() = owner.c().whenCreated(block)
}
