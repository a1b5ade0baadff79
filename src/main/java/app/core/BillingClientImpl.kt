/*
 * Connects to the billing service, then exposes connection state, a purchase query and
 * acknowledgment, product queries, launching the purchase flow, and consuming in-app purchases.
 * The constructor moves connectionState to 2 and starts the connector, and onSetupFinished later
 * maps the setup response code onto that state. Suspending entry points wait for state 3 through
 * awaitConnection before calling serviceConnector. Every entry point raises nestingDepth on entry
 * and lowers it on exit, so teardown requested by destroy() runs in endConnection only after the
 * last running operation leaves. Purchases found pending stop connectionScope and notify the
 * registered listeners.
 */
package app.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Acts as its own purchases-updated listener and setup listener, and passes itself to the
 * connector in both roles.
 */
class BillingClientImpl(
    context: Context,
    connectionScope: StateController,
    config: ServiceConfigProvider,
    logger: BillingLogger
) : BillingController, PurchasesUpdateListener, BillingSetupListener {
    private val connectionScope = connectionScope
    private val logger = logger
    /**
     * Builds the product-details parameters used by queryProducts.
     */
    private val paramsFactory = BillingParamsFactory(logger)
    /**
     * The `as` cast throws ClassCastException when config is not a BillingConnector.ContextHolder;
     * its dispatcher is handed to the connector together with this instance as the
     * purchases-updated listener.
     */
    private val serviceConnector = BillingConnector(
            context, this, (config as BillingConnector.ContextHolder).dispatcher)
    /**
     * Notified by acknowledgePurchase, which is reached when a purchase is pending, unless
     * destroy() has already run.
     */
    private val listeners = LinkedQueue<BillingController.PurchaseListener>()
    /**
     * Holds the observable connection state that getState exposes, awaitConnection watches and
     * endConnection sets to -3.
     */
    private val connectionState = ConnectionStateHolder()
    /**
     * Number of operations currently running. destroy() only ends the connection once this
     * drops back to zero, so queued work can finish first.
     */
    private var nestingDepth = 0
    /**
     * Set once by destroy(); later calls to destroy, addListener, launchBillingFlow or
     * consumePurchases throw, while the suspending queries return a failure or null.
     */
    private var isDestroyed = false
    /**
     * Raised only inside verifyPurchase and lowered in its finally block; a non-zero value makes a
     * non-replacing startConnection or verifyPurchase return Busy.
     */
    private var activeQueries = 0
    /**
     * Read alongside activeQueries in verifyPurchase's busy check and wait loop.
     */
    private var activePurchaseChecks = 0

    /**
     * Refuses to start on a holder that is already stopped, marks the state 2 before binding, and
     * leaves the next transition to onSetupFinished.
     */
    init {
        if (connectionState.isStopped) throw IllegalStateException()
        connectionState.state.value = 2
        serviceConnector.startConnection(this)
    }

    override fun getState() = connectionState.state

    /**
     * Listeners can only be added before destroy().
     */
    override fun addListener(purchaseListener: ResourceObserver) {
        if (isDestroyed) throw IllegalStateException()
        listeners.add(purchaseListener)
    }

    /**
     * A second call throws. When operations are still running, the actual teardown happens in the
     * finally block of whichever operation brings nestingDepth back to zero.
     */
    override fun destroy() {
        if (isDestroyed) throw IllegalStateException()
        isDestroyed = true
        if (nestingDepth == 0) {
            endConnection()
        }
    }

    /**
     * Reports NotConnected(-3) after destroy, and Busy when not replacing while a purchase query
     * runs. Otherwise it waits for the connection and returns NotConnected carrying the current
     * state value if that wait does not end connected, else delegates to verifyPurchase.
     */
    override suspend fun startConnection(
        isReplace: Boolean
    ): BillingController.ConnectionResult {
        if (isDestroyed) return BillingController.ConnectionResult.Failure.NotConnected(-3)
        if (!isReplace && activeQueries != 0) return BillingController.ConnectionResult.Failure.Busy
        nestingDepth++
        try {
            if (!connectionState.isConnected) awaitConnection()
            if (!connectionState.isConnected) {
                return BillingController.ConnectionResult.Failure.NotConnected(connectionState.state.value!!)
            }
            // verifyPurchase raises nestingDepth again, so during that call the depth is at least
            // 2 and teardown can only run at the outer exit.
            return verifyPurchase(isReplace)
        } finally {
            // Runs on every exit, including the early return and cancellation while awaiting, so
            // increments and decrements stay paired.
            nestingDepth--
            if (nestingDepth < 0) throw IllegalStateException()
            // Complete the end-connection operation if destroy() has been called, there is
            // no ongoing activity, and the connection is still active.
            if (nestingDepth == 0 && isDestroyed && !connectionState.isStopped) {
                endConnection()
            }
        }
    }

    /**
     * Throws when destroyed, not connected or missing a client. Otherwise it validates and builds
     * flow params for one product, checks what the client supports, fetches a buy bundle and
     * starts ProxyBillingActivity with its pending intent.
     */
    override fun launchBillingFlow(
        billingFlowContext: Scope2,
        subscriptionOptions: BillingFlowParams.a
    ): BillingResult {
        if (isDestroyed) throw IllegalStateException()
        if (!connectionState.isConnected) throw IllegalStateException()
        val client = serviceConnector.client ?: throw IllegalStateException()

        // Validates and assembles the flow params for the single product.
        val productParamsList = ArrayList(Collections.singletonList(subscriptionOptions))
        val hasProducts = !productParamsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productParamsList[0]
        for (index in 0 until productParamsList.size) {
            val params = productParamsList[index]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            // A product may differ in type from the first one only when its own type is
            // play_pass_subs.
            if (index != 0 && params.a.productType != firstParams.a.productType &&
                params.a.productType != "play_pass_subs"
            ) {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.a.json.optString("packageName")
        for (params in productParamsList) {
            // Package names must match unless either the first product or the current product is
            // play_pass_subs.
            if (firstParams.a.productType != "play_pass_subs" && params.a.productType != "play_pass_subs" &&
                packageName != params.a.json.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val flowParams = BillingFlowParams()
        // True when the first product's JSON has a non-empty packageName. That alone marks the
        // request as needing extra params later, so such a product fails with
        // extraParamsNotSupported on a client without that support.
        flowParams.a = hasProducts && !productParamsList[0].a.json.optString("packageName").isEmpty()
        flowParams.b = null
        flowParams.c = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // Replacement info is left empty: no old purchase token and mode 0, so no prorationMode
        // key is written below.
        val updateParams = BillingFlowParams.b()
        updateParams.a = null
        updateParams.b = 0
        flowParams.d = updateParams
        // Only product params are used; the SKU details list starts empty.
        flowParams.f = ArrayList()
        flowParams.g = false
        flowParams.e = ReadOnlyList.copyOf(productParamsList)

        // Every early exit from this block via return@run yields a result that is dispatched to
        // the client after the block.
        val result: BillingResult = run {
            if (!client.isReady()) {
                return@run BillingResults.serviceDisconnected
            }
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(flowParams.f)
            val productParams = flowParams.e
            val skuIterator = skuDetailsList.iterator()
            val skuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
            val productIterator = productParams.iterator()
            val firstProduct = if (productIterator.hasNext()) productIterator.next() else null
            if (skuDetails != null) {
                throw NullPointerException()
            }
            val productDetails = firstProduct!!.a
            val productId = productDetails.productId
            val productType = productDetails.productType
            // A product of type subs needs subscription support on the client.
            if (productType == "subs" && !client.supportsSubscriptions) {
                return@run BillingResults.subscriptionsNotSupported
            }
            // Any account id, profile id, non-zero proration mode, package-name flag or
            // personalized-offer flag requires the extra-params API.
            val hasExtraParams = flowParams.b != null || flowParams.c != null || flowParams.d.b != 0 ||
                flowParams.a || flowParams.g
            if (hasExtraParams && !client.supportsExtraParams) {
                return@run BillingResults.extraParamsNotSupported
            }
            if (skuDetailsList.size > 1 && !client.supportsMultipleItems) {
                return@run BillingResults.multipleItemsNotSupported
            }
            if (!productParams.isEmpty() && !client.supportsProductDetails) {
                return@run BillingResults.productDetailsNotSupported
            }
            val handler: Handler
            val callable: Callable<*>
            // With extra-params support the request carries a full Bundle and a chosen API
            // version; otherwise only the product id and type are sent. Both calls run with
            // client.uiHandler as the handler.
            if (client.supportsExtraParams) {
                val pendingPurchasesSupported = client.supportsVersion9
                val pendingPurchasesEnabled = client.pendingPurchasesEnabled
                val alternativeBillingEnabled = client.alternativeBillingEnabled
                val libraryVersion = client.libraryVersion
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", libraryVersion)
                val prorationMode = flowParams.d.b
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b)
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c)
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("originalExternalTransactionId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // Pending purchases are flagged only when the client supports version 9 and has
                // them enabled.
                if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    val detailsIterator = skuDetailsList.iterator()
                    if (detailsIterator.hasNext()) {
                        detailsIterator.next()
                        throw NullPointerException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Capacities are size minus one because the first product is the primary item
                    // and only later ones become additional SKUs.
                    val additionalSkus = ArrayList<String>(productParams.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (index in 0 until productParams.size) {
                        val params = productParams[index]
                        val details = params.a
                        if (!details.skuDetailsToken.isEmpty()) {
                            skuDetailsTokens.add(details.skuDetailsToken)
                        }
                        // An offer token is added for every product, so SKU_OFFER_ID_TOKEN_LIST is
                        // always written on this branch, even for one product.
                        offerTokens.add(params.b)
                        if (!TextUtils.isEmpty(details.serializedDocId)) {
                            serializedDocIds.add(details.serializedDocId)
                        }
                        // Index 0 is the primary item; for example, with three products, indices 1
                        // and 2 fill additionalSkus and additionalSkuTypes in order.
                        if (index > 0) {
                            additionalSkus.add(productParams[index].a.productId)
                            additionalSkuTypes.add(productParams[index].a.productType)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // Because the offer-token list is always present when product params are used, a
                // client without offer-token support fails here.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.supportsOfferTokens) {
                    return@run BillingResults.offerTokenNotSupported
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val hasPackageName: Boolean
                // A non-empty package name in the first product is forwarded and also lets the API
                // version fall back to 15.
                if (!TextUtils.isEmpty(firstProduct.a.json.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProduct.a.json.optString("packageName"))
                    hasPackageName = true
                } else {
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                val launchIntent = billingFlowContext.intent
                // A PROXY_PACKAGE extra on the launching context's intent is forwarded together
                // with that package's installed version name.
                if (launchIntent != null && !TextUtils.isEmpty(launchIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = launchIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.context.packageManager.getPackageInfo(proxyPackage, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // The placeholder text is sent instead when the proxy package is not
                        // installed.
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // Chooses 17 when product details are supported and product params exist, then 15,
                // 9 or 6. Since the earlier product-details check already returned for clients
                // lacking that support, and the list holds one product, this resolves to 17 on
                // this path.
                val apiVersion = if (client.supportsProductDetails && !productParams.isEmpty()) 17
                    else if (client.supportsVersion15 && hasPackageName) 15
                    else if (client.supportsVersion9) 9
                    else 6
                callable = ExtraParamsBuyIntentCall(client, apiVersion, productId, productType, flowParams, bundle)
                handler = client.uiHandler
            } else {
                callable = BuyIntentCall(client, productId, productType)
                handler = client.uiHandler
            }
            // Both the async call and the wait on its future are bounded at 5000 ms.
            val future = client.executeAsync(callable, 5000L, null, handler)
            try {
                val buyBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val code = BillingUtil.responseCodeOf(buyBundle, "BillingClient")
                val debugMessage = BillingUtil.debugMessageOf(buyBundle, "BillingClient")
                // A non-zero response code is wrapped with its debug message, dispatched here and
                // returned directly, so it is not dispatched a second time after the block.
                if (code != 0) {
                    val failure = BillingResult()
                    failure.a = code
                    failure.b = debugMessage
                    client.dispatchResult(failure)
                    return failure
                }
                // The pending intent from the buy bundle is passed to ProxyBillingActivity, which
                // is started from the flow context.
                val intent = Intent(billingFlowContext, ProxyBillingActivity::class.java)
                intent.putExtra("BUY_INTENT", buyBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                billingFlowContext.startActivity(intent)
            } catch (e: TimeoutException) {
                return@run BillingResults.serviceTimeout
            } catch (e: CancellationException) {
                return@run BillingResults.serviceTimeout
            } catch (e: Exception) {
                return@run BillingResults.serviceDisconnected
            }
            // This returns from launchBillingFlow itself, so a successful launch skips the
            // dispatch below.
            return BillingResults.ok
        }
        client.dispatchResult(result)
        return result
    }

    /**
     * Returns null if destroyed or if the state reports stopped after waiting. Otherwise it
     * returns a MatchGroup carrying a response code and the product list, if any.
     */
    override suspend fun queryProducts(): MatchGroup? {
        if (isDestroyed) return null
        nestingDepth++
        try {
            if (!connectionState.isConnected) awaitConnection()
            if (connectionState.isStopped) return null
            if (!connectionState.isConnected) {
                // State -2 comes from a setup response of 3, so that code is reported back; any
                // other unconnected state yields code 6.
                return if (connectionState.state.value == -2) MatchGroup(3, null)
                else MatchGroup(6, null)
            }
            val result =
                    serviceConnector.queryProductDetails(paramsFactory.createProductDetailsParams())
            return MatchGroup(result.billingResult.a, result.productDetailsList)
        } finally {
            nestingDepth--
            if (nestingDepth < 0) throw IllegalStateException()
            if (nestingDepth == 0 && isDestroyed && !connectionState.isStopped) {
                endConnection()
            }
        }
    }

    /**
     * Returns at once; the query and consumption run in a coroutine on Dispatchers2.scope, which
     * counts itself in nestingDepth only once it starts.
     */
    override fun consumePurchases() {
        if (isDestroyed) throw IllegalStateException()
        Dispatchers2.scope.launch {
            nestingDepth++
            try {
                if (!connectionState.isConnected) awaitConnection()
                if (!connectionState.isConnected) {
                    (LoggerHolder.instance ?: Logger(LogConfig.load()).also { LoggerHolder.instance = it })
                        .error("failed")
                    return@launch
                }
                // A non-zero query code is logged and the coroutine ends without consuming
                // anything.
                val result = serviceConnector.queryInAppPurchases()
                if (result.billingResult.a != 0) {
                    (LoggerHolder.instance ?: Logger(LogConfig.load()).also { LoggerHolder.instance = it })
                        .error("query failed: code ${result.billingResult.a}")
                    return@launch
                }
                for (purchase in result.purchasesList) {
                    val json = purchase.c
                    // Uses the token field, falling back to purchaseToken when token is absent.
                    val token: String? = json.optString("token", json.optString("purchaseToken"))
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val consume = ConsumeParams()
                    consume.a = token
                    // Each token is sent one at a time through queryPurchaseHistory with
                    // ConsumeParams; code 0 is logged as consumed and other codes as failures, and
                    // the loop continues either way.
                    val consumeResult =
                            serviceConnector.queryPurchaseHistory(consume)
                    val consumeCode = consumeResult.billingResult.a
                    if (consumeCode == 0) {
                        (LoggerHolder.instance ?: Logger(LogConfig.load()).also { LoggerHolder.instance = it })
                            .info("consumed ${purchase.a()}")
                    } else {
                        (LoggerHolder.instance ?: Logger(LogConfig.load()).also { LoggerHolder.instance = it })
                            .error("consume failed: code $consumeCode")
                    }
                }
            } finally {
                nestingDepth--
                if (nestingDepth < 0) throw IllegalStateException()
                if (nestingDepth == 0 && isDestroyed && !connectionState.isStopped) {
                    endConnection()
                }
            }
        }
    }

    override fun startConnecting() {
        if (!connectionState.isStopped) {
            if (connectionState.isStopped) throw IllegalStateException()
            connectionState.state.value = 1
        }
    }

    /**
     * Only response code 0 is handled, and it must carry exactly one purchase, otherwise an
     * AssertionError is thrown. A purchased item is acknowledged in a coroutine under
     * NonCancellableJob, a pending one goes to acknowledgePurchase, and any other state throws.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.a == 0)  {
            if (purchases == null) {
                throw AssertionError("null")
            } else if (purchases.size != 1) {
                throw AssertionError("size == ${purchases.size}")
            }

            val purchase = purchases.first()

            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    Dispatchers2.scope.launch {
                        withContext(NonCancellableJob) {
                            AcknowledgePurchaseCoroutine(this@BillingClientImpl, purchase, false)
                        }
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    acknowledgePurchase(purchase, isQueried = false)
                }
                else -> {
                    throw AssertionError()
                }
            }
        }
    }

    /**
     * Ignored once stopped. Otherwise the response code becomes the new state: -1 gives 1, 0 gives
     * 3 (the value awaitConnection waits for), 3 gives -2, and any other code gives -1.
     */
    override fun onSetupFinished(result: BillingResult) {
        if (connectionState.isStopped) return
        val responseCode = result.a
        if (responseCode == 5) {
            AssertionError(result.b)
        }
        val stateValue = connectionState.state.value!!
        if (stateValue !in listOf(2, 1, -2)) {
            AssertionError("state $stateValue; response code $responseCode")
        }
        if (connectionState.isStopped) throw IllegalStateException()
        connectionState.state.value = when (responseCode) {
            -1 -> 1
            0 -> 3
            3 -> -2
            else -> -1
        }
    }

    /**
     * Requires a connected state and throws otherwise. Returns Busy when not replacing while a
     * query or purchase check is active.
     */
    override suspend fun verifyPurchase(isReplace: Boolean): BillingController.ConnectionResult {
        if (!connectionState.isConnected) throw IllegalStateException()

        return if (!isReplace && (activeQueries != 0 || activePurchaseChecks != 0)) {
            BillingController.ConnectionResult.Failure.Busy
        } else {
            // The query and acknowledgment run under NonCancellableJob so the counters and finally
            // block complete even if the caller is cancelled.
            withContext<BillingController.ConnectionResult>(NonCancellableJob) {
                nestingDepth++
                var tempOps = activeQueries
                while (tempOps != 0 && activePurchaseChecks != 0) {
                    delay(400L)
                    tempOps = activeQueries
                }
                // Registers this query so concurrent non-replacing callers see Busy until the
                // finally block lowers the count.
                activeQueries = tempOps + 1
                try {
                    // A query taking longer than 10 seconds yields null and is reported as
                    // QueryFailed(-3).
                    val result = withTimeoutOrNull(10000L) {
                        serviceConnector.queryInAppPurchases()
                    }
                    if (result == null) {
                        TimeoutException()
                        return@withContext BillingController.ConnectionResult.Failure.QueryFailed(-3)
                    }
                    val responseCode = result.billingResult.a
                    if (responseCode != 0) {
                        return@withContext BillingController.ConnectionResult.Failure.QueryFailed(responseCode)
                    }
                    val purchases = result.purchasesList
                    // No purchases resets connectionScope; a pending purchase instead stops it
                    // through acknowledgePurchase.
                    if (purchases.isEmpty()) {
                        connectionScope.reset()
                        return@withContext BillingController.ConnectionResult.Success.NoPurchase
                    }
                    if (purchases.size >= 2) {
                        AssertionError("size == ${purchases.size}")
                    }
                    val purchase = purchases.first()
                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.PURCHASED -> Unit
                        Purchase.PurchaseState.PENDING -> {
                            acknowledgePurchase(purchase, isQueried = true)
                            return@withContext BillingController.ConnectionResult.Success.Pending
                        }
                        else -> throw AssertionError()
                    }
                    // A purchase whose JSON lacks the acknowledged field is treated as already
                    // acknowledged.
                    val isAcknowledged = purchase.c.optBoolean("acknowledged", true)

                    val acknowledged = withContext(NonCancellableJob) {
                        AcknowledgePurchaseCoroutine(this@BillingClientImpl, purchase, isAcknowledged)
                    }
                    // AcknowledgePurchaseCoroutine returns a nullable Boolean: true gives
                    // PreviouslyAcknowledged or Acknowledged depending on the flag read above,
                    // false gives NoPurchase, and null gives AcknowledgeFailed.
                    when (acknowledged) {
                        true -> if (isAcknowledged) BillingController.ConnectionResult.Success.PreviouslyAcknowledged
                                else BillingController.ConnectionResult.Success.Acknowledged
                        false -> BillingController.ConnectionResult.Success.NoPurchase
                        null -> BillingController.ConnectionResult.Failure.AcknowledgeFailed
                    }
                } finally {
                    activeQueries--
                    nestingDepth--
                    if (nestingDepth < 0) throw IllegalStateException()
                    if (nestingDepth == 0 && isDestroyed && !connectionState.isStopped) {
                        endConnection()
                    }
                }
            }

        }
    }

    // Suspends until the connection state reaches 3, then waits a little longer.
    private suspend fun awaitConnection() {
        // Returns without suspending or delaying when the state is already 3.
        if (getState().value == 3) return
        suspendCancellableCoroutine<Unit> { continuation ->
            val state = getState()
            // The observer receives the state and the continuation to resume. Cancellation hands
            // the observer to ObserverCancellation so the registration does not outlive the wait.
            val observer = ConnectedObserver(state, state, continuation)
            state.addObserver(observer)
            continuation.invokeOnCancellation(ObserverCancellation(observer))
        }
        delay(400L)
    }

    /**
     * Accepts only pending purchases and throws IllegalArgumentException otherwise.
     * connectionScope is stopped even after destroy, but listeners are told only before it, with
     * isQueried showing whether the purchase came from a query or an update.
     */
    private fun acknowledgePurchase(purchase: Purchase, isQueried: Boolean) {
        require(purchase.purchaseState == Purchase.PurchaseState.PENDING) { "state ${purchase.purchaseState}" }
        connectionScope.stop()
        if (isDestroyed) return

        listeners.forEach {
            it.onPurchasePending(isQueried)
        }
    }

    /**
     * Returns immediately when the state already reports stopped; otherwise it marks the state -3
     * before releasing anything, so later entry points see it as stopped.
     */
    private fun endConnection() {
        if (connectionState.isStopped) return

        if (connectionState.isStopped) throw IllegalStateException()
        connectionState.state.value = -3

        // Deactivates and drops the connector's state listener before the client is released.
        val listener = serviceConnector.stateListener
        if (listener != null) {
            listener.isActive = false
        }
        serviceConnector.stateListener = null

        // Without a client only the state and listener are reset. Otherwise the connector's client
        // reference is cleared first, so later reads of it see null.
        val client = serviceConnector.client ?: return
        serviceConnector.client = null
        try {
            client.broadcastManager.destroy()
            if (client.serviceConnection != null) {
                val connection = client.serviceConnection
                // Clears the listener and sets the disconnected flag under the connection's own
                // lock.
                synchronized(connection.lock) {
                    connection.listener = null
                    connection.isDisconnected = true
                }
            }
            // The service is unbound only when both a connection and a bound service exist.
            if (client.serviceConnection != null && client.service != null) {
                BillingUtil.logVerbose("BillingClient", "Unbinding from service.")
                client.context.unbindService(client.serviceConnection)
                client.serviceConnection = null
            }
            client.service = null
            // Running tasks on the executor are interrupted with shutdownNow, and the reference is
            // dropped.
            val executor = client.executor
            if (executor != null) {
                executor.shutdownNow()
                client.executor = null
            }
        } catch (e: Exception) {
            // Failures while releasing the client are ignored.
        } finally {
            // The client state is set to 3 even when a release step throws, since those exceptions
            // are swallowed above.
            client.clientState = 3
        }
    }
}
