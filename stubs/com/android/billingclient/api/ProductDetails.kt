// Stands in for com.android.billingclient.api.ProductDetails, as the stand-in store gives them.
package com.android.billingclient.api

/**
 * Has no title, description or product type, unlike the real class.
 */
class ProductDetails internal constructor(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String)
}
