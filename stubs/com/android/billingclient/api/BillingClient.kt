// Stands in for com.android.billingclient.api.BillingClient: a store that answers unpaid. It sells
// the app's two subscriptions, each with one offer priced from its own price list below, and leaves
// out any id it does not sell. The connection is set up OK, there is no purchase, a billing flow
// ends as cancelled by the user (nothing here ever makes the user paid), and acknowledging answers
// OK. Every answer comes on the main thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * A no-op here, whereas the real call turns on support for pending purchases.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    /**
     * Never calls onBillingServiceDisconnected, which the real client calls when its connection to
     * Google Play drops.
     */
    fun startConnection(listener: BillingClientStateListener) {
        post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList()) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val sold = params.productList.filter { it.productType == ProductType.SUBS }.mapNotNull { product ->
            PRICES[product.productId]?.let { price ->
                ProductDetails(product.productId, listOf(ProductDetails.SubscriptionOfferDetails(
                    "offer-${product.productId}",
                    ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price))))))
            }
        }
        post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), sold) }
    }

    /**
     * Ignores the activity and params and shows nothing, unlike the real client, which opens
     * Google Play's purchase screen over the activity.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        post { listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun post(r: Runnable) {
        Handler(Looper.getMainLooper()).post(r)
    }

    companion object {
        // The store's price list: product id to formatted price.
        private val PRICES = mapOf("id_abonnement_mois_new" to "4.99", "id_abonnement_annee_new" to "39.99")

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }

        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
