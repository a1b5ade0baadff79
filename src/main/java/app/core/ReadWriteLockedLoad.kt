/*
 * Registers a manual trigger for lockId. Only when that registration succeeds does it run a check
 * or resolve on the owner, and it removes the registration afterwards.
 */
package app.core

class ReadWriteLockedLoad(
    val owner: ResultWaiter,
    val lockId: Long,
    val forceRefresh: Boolean
) {
    suspend operator fun invoke(): ResultWaiter.Outcome {
        val endpoint = lockId
        val delivery = forceRefresh
        val result = ListenerRegistry2.addListener(endpoint, ListenerRegistry2.Trigger.ManualTrigger)

        if (!result) {
            // If registration fails, the outcome names the trigger already held for the id,
            // checking TimerTrigger first, then NetworkTrigger, and otherwise ManualTrigger.
            return when {
                ListenerRegistry2.containsListener(endpoint, ListenerRegistry2.Trigger.TimerTrigger) ->
                    ResultWaiter.Outcome.Payload(ListenerRegistry2.Trigger.TimerTrigger)
                ListenerRegistry2.containsListener(endpoint, ListenerRegistry2.Trigger.NetworkTrigger) ->
                    ResultWaiter.Outcome.Payload(ListenerRegistry2.Trigger.NetworkTrigger)
                else -> ResultWaiter.Outcome.Payload(ListenerRegistry2.Trigger.ManualTrigger)
            }
        }
        try {
            // forceRefresh selects resolveResult; otherwise checkWithTimeout is used.
            return if (!delivery) owner.checkWithTimeout(endpoint) else owner.resolveResult(endpoint)
        } finally {
            // This runs even when the owner call throws, so the manual registration is always
            // released.
            ListenerRegistry2.removeListener(endpoint, ListenerRegistry2.Trigger.ManualTrigger)
        }
    }
}
