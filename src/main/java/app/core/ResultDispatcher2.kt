/*
 * Polls the owner's connection controller once and turns the result into a view state. Connection
 * outcomes post a PausedState unless one is already shown. Backoff results schedule the owner's
 * timer and post a matching countdown, failures and retries restart the timer job, and any other
 * result throws AssertionError.
 */
package app.core

import app.core.ConnectionController.ConnectionResult

class ResultDispatcher2(private val owner: DropdownMenuViewModel) {
  suspend operator fun invoke() {
    when (val result = owner.controller.poll(true)) {
      is ConnectionResult.Outcome.Connected -> {
        val state = owner.state.value?.value as DropdownMenuViewModel.State?
        if (state !is DropdownMenuViewModel.State.PausedState) {
          AssertionError()
          owner.postState(DropdownMenuViewModel.State.PausedState(true))
        }
      }

      is ConnectionResult.Outcome.Disconnected -> {
        val state = owner.state.value?.value as DropdownMenuViewModel.State?
        if (state !is DropdownMenuViewModel.State.PausedState) {
          AssertionError()
          owner.postState(DropdownMenuViewModel.State.PausedState(false))
        }
      }

      is ConnectionResult.Backoff.Waiting -> {
        // For example, waiting 30 seconds gives 480, which is used for both the timer and the
        // countdown shown.
        val seconds = result.seconds + 450
        owner.timerHolder.schedule(seconds)
        owner.postState(DropdownMenuViewModel.State.CountdownState(seconds))
      }

      is ConnectionResult.Backoff.Error -> {
        val state = owner.state.value?.value as DropdownMenuViewModel.State?
        if (state !is DropdownMenuViewModel.ErrorSource) {
          owner.timerHolder.schedule(600)
          owner.postState(DropdownMenuViewModel.State.CountdownState(600))
        }
      }

      is ConnectionResult.Outcome.Failed,
      is ConnectionResult.Outcome.Retry -> {
        DropdownMenuViewModel.startTimerJob(owner)
      }

      is ConnectionResult.Backoff.Counting -> {
        // Counting pads by 350, so 30 seconds gives 380.
        val seconds = result.seconds + 350
        owner.timerHolder.schedule(seconds)
        owner.postState(DropdownMenuViewModel.State.CountdownState(seconds))
      }
      else -> throw AssertionError()
    }
  }
}
