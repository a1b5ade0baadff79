/*
 * Runs three parallel animations of the owner's X, Y and zoom values toward 1f, returning only the
 * zoom job.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnimationLauncher(private val _owner: GestureState) {
    fun launchAll(scope: CoroutineScope): Job {
        scope.launch {
            _owner.animX.animateTo(1f, createDurationSpec(75, easing = StandardEasing))
        }

        scope.launch {
            _owner.animY.animateTo(1f, createDurationSpec(225, easing = DecelerateBounceEasing))
        }

        // Only this job is returned; the X (75 ms) and Y animations run untracked.
        return scope.launch {
            _owner.animZoom.animateTo(1f, createDurationSpec(225, easing = StandardEasing))
        }
    }
}
