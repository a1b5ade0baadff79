package app.core

/**
 * The billing client as the purchase screens use it: its connection status, its purchase events,
 * the purchase check and the products on sale.
 */
interface BillingController {
    fun getStatus(): Observable<Int>

    fun addListener(listener: PurchaseListener)

    fun destroy()

    fun consumePurchases()

    suspend fun loadStatus(): MatchGroup?

    suspend fun poll(force: Boolean): ConnectionController.ConnectionResult

    interface PurchaseListener {
        fun onPauseChanged(paused: Boolean)

        fun onRunningChanged(running: Boolean)

        fun onError(code: Int)
    }
}
