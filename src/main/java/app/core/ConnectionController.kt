/*
 * Results come in two sealed families. Outcome holds plain states with no data, and in Backoff,
 * Waiting and Counting carry a number of seconds. Because both families are sealed, a when over
 * ConnectionResult can be exhaustive.
 */
package app.core

/** Results of the billing client's purchase check. */
interface ConnectionController {
    sealed class ConnectionResult {
        sealed class Outcome : ConnectionResult() {
            object Connected : Outcome()
            object Disconnected : Outcome()
            object Failed : Outcome()
            object Retry : Outcome()
        }

        sealed class Backoff : ConnectionResult() {
            class Waiting(val seconds: Int) : Backoff()
            object Error : Backoff()
            class Counting(val seconds: Int) : Backoff()
        }
    }
}
