/*
 * Declares what the purchase screens call on the billing side. Listeners added through addListener
 * receive pause, running and error callbacks. The suspending loadStatus and poll calls must run
 * inside a coroutine.
 */
package app.core

import android.app.Activity
import com.android.billingclient.api.SkuDetails

/**
 * The billing client as the purchase screens use it: its connection status, its purchase events,
 * the purchase check, the products on sale and the store's purchase flow.
 */
interface BillingController {
    fun getStatus(): Observable<Int>

    fun addListener(listener: PurchaseListener)

    fun destroy()

    fun consumePurchases()

    suspend fun loadStatus(): MatchGroup?

    suspend fun poll(force: Boolean): ConnectionController.ConnectionResult

    /** Starts the store's purchase flow of the product; its end comes to the listeners. */
    fun launchBillingFlow(activity: Activity, product: SkuDetails)

    /**
     * Callbacks an implementation delivers to each added listener; onError carries a numeric code.
     */
    interface PurchaseListener {
        fun onPauseChanged(paused: Boolean)

        fun onRunningChanged(running: Boolean)

        fun onError(code: Int)
    }
}
