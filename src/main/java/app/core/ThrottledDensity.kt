/*
 * Wraps a Density, delegating every Density member, and adds a readiness gate. checkReady waits on
 * the mutex unless already ready or closed, then reports isReady, and ensureReady turns a false
 * result into ReleaseCancelledException.
 */
package app.core

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class ThrottledDensity(private val delegate: Density) : PressScope, Density by delegate {
  var isReady = false

  var isClosed = false

  private val gate = Mutex(false)

  override suspend fun ensureReady() {
    if (!checkReady()) {
      throw ReleaseCancelledException()
    }
  }

  override suspend fun checkReady(): Boolean {
    if (!isReady && !isClosed) {
      // Suspends until the gate is released elsewhere
      gate.lock()
      gate.unlock()
    }

    return isReady
  }
}
