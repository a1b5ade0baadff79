/*
 * Runs as a suspend function. It takes a controller from the provider, polls it once, and destroys
 * it in finally, so the controller is released even when poll throws.
 */
package app.core

/**
 * The premium state's first check: asks the store once whether the product is bought; the
 * billing client moves the state to what it finds.
 */
class PurchaseStateCoroutine(private val billingProvider: ApplicationComponent.ProviderHandle<BillingController>) {
    suspend operator fun invoke() {
        val billing = billingProvider.get()
        try {
            billing.poll(false)
        } finally {
            billing.destroy()
        }
    }
}
