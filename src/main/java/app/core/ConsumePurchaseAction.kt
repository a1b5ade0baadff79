/*
 * Consumes a billing purchase as a suspending call. It reads the purchase token from the
 * purchase's JSON and builds ConsumeParams from it. It then checks the client and either reports a
 * failure code or submits a consume task with a timeout callback. Every outcome, early or late,
 * goes through one ConsumeResponder, which wraps the continuation.
 */
package app.core

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import kotlin.coroutines.suspendCoroutine

suspend fun consumePurchase(
    purchase: Purchase,
    billingState: BillingState
): Unit = suspendCoroutine { ct ->
    val originalJson = purchase.c
    // The "token" key is read first, and the "purchaseToken" value serves as the default when it
    // is absent.
    val purchaseToken: String = originalJson.optString("token",
        originalJson.optString("purchaseToken")
    ) ?: throw IllegalArgumentException("Purchase token must be set")
    val consumeParams = ConsumeParams().apply {
        token = purchaseToken
    }
    // A missing client throws out of the suspendCoroutine block instead of reporting a billing
    // response.
    val client = billingState.serviceConnector.client ?: throw IllegalStateException()
    val responder = ConsumeResponder(ct)

    // Checks run in a fixed order: readiness, empty token, then consume support. The first failing
    // check decides the reported response and ends the block.
    if (!client.isReady()) {
        responder.onResult(
            BillingResponses.SERVICE_DISCONNECTED
        )
        return@suspendCoroutine
    }
    if (TextUtils.isEmpty(consumeParams.token)) {
        val logLevel = BillingUtils.logLevel
        responder.onResult(
            BillingResponses.MISSING_PURCHASE_TOKEN
        )
        return@suspendCoroutine
    } else if (!client.consumeSupported) {
        responder.onResult(
            BillingResponses.NOT_SUPPORTED
        )
        return@suspendCoroutine
    } else {
        val callback = ConsumeCallback(client,consumeParams,responder)
        val onTimeout = TimeoutCallback(0,responder)
        val handlerExecutor = client.callbackHandler()
        // The timeout callback gets the same responder, so a timeout is reported through the same
        // path as a normal result.
        val future = client.submit(callback,30000L,onTimeout,handlerExecutor)

        // The task could not be scheduled, so report the client's result at once
        if (future == null) {
            val billingResult = client.failureResult()
            responder.onResult(billingResult)
        }
    }
}
