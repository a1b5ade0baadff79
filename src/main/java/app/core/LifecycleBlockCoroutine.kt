/*
 * Runs the block once the owner's lifecycle is at least CREATED, through whenCreated.
 */
package app.core

import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LifecycleOwner

class LifecycleBlockCoroutine(
    private val owner: LifecycleOwner,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke() = owner.lifecycle.whenCreated(block)
}
