package com.calranex.papersbook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaiementActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choosesAPlanAndStartsThePurchase() {
        val controller = Robolectric.buildActivity(PaiementActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // The store gives no product: both prices say so.
        assertEquals("Non disponible", activity.findViewById<TextView>(R.id.tv_monthly_price).text.toString())
        assertEquals("Non disponible", activity.findViewById<TextView>(R.id.tv_yearly_price).text.toString())

        activity.findViewById<View>(R.id.id_layout_yearly).performClick()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBarYear).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarMonth).visibility)

        // Restore recreates the screen, which asks the store again.
        activity.findViewById<View>(R.id.ActRestore).performClick()
        idle()
        val restored = controller.get()
        assertNotSame(activity, restored)
        assertEquals("Non disponible", restored.findViewById<TextView>(R.id.tv_yearly_price).text.toString())

        restored.findViewById<View>(R.id.tv_privacy_policy).performClick()
        val privacy = shadowOf(restored).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("policy.example", privacy.data?.host)

        restored.findViewById<View>(R.id.idCloseActivity).performClick()
        assertTrue(restored.isFinishing)
    }

    @Test
    fun anAcknowledgedPurchaseActivatesAndACancelClears() {
        val activity = Robolectric.buildActivity(PaiementActivity::class.java).setup().get()
        idle()
        val state = prefs("ETAT_ABONNEMENT")
        fun update(code: Int, purchase: Purchase?) {
            activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchase?.let { listOf(it) })
            idle()
        }
        fun purchase(purchaseState: Int) = Purchase(
            """{"purchaseState":$purchaseState,"purchaseToken":"tok","productIds":["id_abonnement_mois_new"],"acknowledged":false}""", "sig")

        update(BillingClient.BillingResponseCode.OK, purchase(Purchase.PurchaseState.PENDING))
        assertFalse(state.getBoolean("ACTIVE", false))
        update(BillingClient.BillingResponseCode.OK, purchase(Purchase.PurchaseState.PURCHASED))
        assertTrue(state.getBoolean("ACTIVE", false))
        update(BillingClient.BillingResponseCode.USER_CANCELED, null)
        assertFalse(state.getBoolean("ACTIVE", true))
    }
}
