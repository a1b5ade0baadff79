/*
 * Acknowledges a purchase through the billing client and reports the outcome, running one check at
 * a time. The receiver holds the counters that serialize checks. purchaseClient supplies the
 * logger, verification, connection state and listeners. The result has three cases: false when
 * verification fails, null when acknowledging gives a non-OK code or times out, and true when the
 * purchase was already acknowledged or acknowledging succeeded.
 */
package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

suspend fun BillingClientImpl.expect(
    purchase: Purchase,
    expected: Boolean,
    purchaseClient: BillingClientImpl,
): Boolean? {
    nestingDepth++
    // Waits until no other purchase check is running.
    while (true) {
        val n = activePurchaseChecks
        if (n == 0) {
            break
        }
        delay(400)
    }
    // The slot is taken right after the loop sees zero, with no suspension in between. It is
    // released in finally, even when the state check below throws.
    activePurchaseChecks++
    try {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            throw IllegalArgumentException("state ${purchase.purchaseState}")
        }

        // A mismatch is only reported, and processing continues with the purchase's real flag.
        if (expected != purchase.isAcknowledged) {
            purchaseClient.logger.report(IllegalArgumentException("$expected != ${purchase.isAcknowledged}"))
        }
        if (!purchaseClient.paramsFactory.verify(purchase)) {
            purchaseClient.connectionScope.reset()
            return false.also {
                MainHandler.post(AcknowledgeTasks.notAcknowledged)
            }
        }

        var responseCode: Int? = null
        if (!purchase.isAcknowledged) {
            if(purchaseClient.connectionState.isRetryable()) {
                responseCode = BillingClient.BillingResponseCode.DEVELOPER_ERROR
                purchaseClient.logger.report(AssertionError())
            } else {
                // After 10 seconds withTimeoutOrNull gives null, which becomes SERVICE_TIMEOUT and
                // takes the failure path below.
                responseCode = withTimeoutOrNull(10000L) {
                    purchaseClient.acknowledge(purchase)
                }?.responseCode ?: run {
                    purchaseClient.logger.report(TimeoutException())
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT
                }
            }
        }
        // responseCode stays null for an already acknowledged purchase, which skips this block and
        // counts as success.
        if (responseCode != null && responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseClient.logger.report(Error(responseCode.toString()))
            if (!purchaseClient.isDestroyed) {
                for (purchaseListener in purchaseClient.listeners) {
                    purchaseListener.onFailure(responseCode)
                }
            }
            return null
        }
        purchaseClient.connectionScope.onAcknowledged(expected)
        if (!purchaseClient.isDestroyed) {
            for (purchaseListener in purchaseClient.listeners) {
                purchaseListener.onSuccess(expected)
            }
        }
        return true
    }
        finally {
        this.activePurchaseChecks--
        decrementNesting()
    }
}
