// Stands in for com.android.billingclient.api.Purchase, built like the real one from the purchase
// JSON and its signature. Read from the JSON: "purchaseState" (a Purchase.PurchaseState value),
// "purchaseToken", "productIds" (array), "acknowledged", "purchaseTime".
package com.android.billingclient.api

import org.json.JSONObject

/**
 * Drops the signature, which the real class keeps for getSignature().
 */
class Purchase(jsonPurchaseInfo: String, signature: String) {
    private val json = JSONObject(jsonPurchaseInfo)

    val purchaseState: Int get() = json.optInt("purchaseState")

    val purchaseToken: String get() = json.optString("purchaseToken")

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } }.orEmpty()

    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    val purchaseTime: Long get() = json.optLong("purchaseTime")

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
