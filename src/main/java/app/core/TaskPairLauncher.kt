/*
 * Launches two coroutines in scope over inputScope and dataFlow, but returns only the second Job.
 * Cancelling that Job leaves the first sibling coroutine running.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaskPairLauncher(
    private val inputScope: o74,
    private val dataFlow: gp5,
) {

    fun launchPair(scope: CoroutineScope): Job {

        scope.launch {
            u22.b(inputScope, j73(dataFlow))
        }

        return scope.launch {
            ha1.c(
                inputScope,
                f73(dataFlow),
                g73(dataFlow),
                h73(dataFlow),
                i73(dataFlow),
            )
        }
    }
}
