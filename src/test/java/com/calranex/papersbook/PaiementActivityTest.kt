/*
 * Drives PaiementActivity under Robolectric against the BillingClient in stubs, which prices both
 * subscriptions, ends every billing flow as cancelled and posts each answer to the main looper.
 * Because of that posting, each check runs idle() before it reads the screen. One test walks
 * through picking a plan, restore, the privacy link and closing. The other calls
 * onPurchasesUpdated directly and reads the ACTIVE flag in ETAT_ABONNEMENT.
 */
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

    /**
     * Runs every task queued on the main looper. The billing client delivers all its callbacks
     * there, so none of its answers reach the activity until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choosesAPlanAndStartsThePurchase() {
        // setup() runs create, start and resume, but the store's connection and price answers stay
        // queued until the idle() below.
        val controller = Robolectric.buildActivity(PaiementActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // Both prices come from the store.
        assertEquals("Mensuel\n 4.99 USD", activity.findViewById<TextView>(R.id.tv_monthly_price).text.toString())
        assertEquals("Annuel\n 39.99 USD", activity.findViewById<TextView>(R.id.tv_yearly_price).text.toString())

        // Continue on each plan launches the flow, which the store cancels.
        val state = prefs("ETAT_ABONNEMENT")
        for ((plan, spinner) in listOf(R.id.id_layout_monthly to R.id.progressBarMonth, R.id.id_layout_yearly to R.id.progressBarYear)) {
            // ACTIVE is reset to true on each pass, so the false read after idle() proves this
            // plan's cancel cleared it, not the previous round.
            state.edit().putBoolean("ACTIVE", true).commit()
            activity.findViewById<View>(plan).performClick()
            activity.findViewById<View>(R.id.btnContinue).performClick()
            // Checked before idle(): the cancel is posted rather than run inline, so the spinner
            // is still showing at this point.
            assertEquals(View.VISIBLE, activity.findViewById<View>(spinner).visibility)
            idle()
            assertEquals(View.GONE, activity.findViewById<View>(spinner).visibility)
            // With a default of true, a removed key fails too; only an explicit false passes.
            assertFalse(state.getBoolean("ACTIVE", true))
        }

        // Restore recreates the screen, which asks the store again.
        activity.findViewById<View>(R.id.ActRestore).performClick()
        idle()
        // The test expects the controller to hand back the recreated instance, so assertNotSame
        // proves a new activity was built rather than refreshed in place.
        val restored = controller.get()
        assertNotSame(activity, restored)
        assertEquals("Annuel\n 39.99 USD", restored.findViewById<TextView>(R.id.tv_yearly_price).text.toString())

        restored.findViewById<View>(R.id.tv_privacy_policy).performClick()
        // Reading nextStartedActivity takes the intent off Robolectric's record, so it is read
        // right after the click that fired it.
        val privacy = shadowOf(restored).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("policy.example", privacy.data?.host)

        restored.findViewById<View>(R.id.idCloseActivity).performClick()
        // isFinishing turns true as soon as finish() is called; the activity is not destroyed
        // here.
        assertTrue(restored.isFinishing)
    }

    /**
     * Calls onPurchasesUpdated by hand, because the store only ever reports a cancel, so the
     * PENDING and PURCHASED paths could not be reached otherwise.
     */
    @Test
    fun anAcknowledgedPurchaseActivatesAndACancelClears() {
        val activity = Robolectric.buildActivity(PaiementActivity::class.java).setup().get()
        idle()
        val state = prefs("ETAT_ABONNEMENT")
        fun update(code: Int, purchase: Purchase?) {
            // A null purchase gives a null list, the same shape the store sends with a cancel.
            // Idling afterwards lets any posted acknowledge answer arrive before the check.
            activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchase?.let { listOf(it) })
            idle()
        }
        // Only purchaseState changes between calls; the token, the product id and
        // acknowledged=false stay fixed, and these are the keys Purchase reads.
        fun purchase(purchaseState: Int) = Purchase(
            """{"purchaseState":$purchaseState,"purchaseToken":"tok","productIds":["id_abonnement_mois_new"],"acknowledged":false}""", "sig")

        // PENDING is 2 in PurchaseState; the test expects the flag to stay false for it.
        update(BillingClient.BillingResponseCode.OK, purchase(Purchase.PurchaseState.PENDING))
        assertFalse(state.getBoolean("ACTIVE", false))
        // PURCHASED is 1; after this update and its idle, ACTIVE must be true.
        update(BillingClient.BillingResponseCode.OK, purchase(Purchase.PurchaseState.PURCHASED))
        assertTrue(state.getBoolean("ACTIVE", false))
        update(BillingClient.BillingResponseCode.USER_CANCELED, null)
        assertFalse(state.getBoolean("ACTIVE", true))
    }
}
