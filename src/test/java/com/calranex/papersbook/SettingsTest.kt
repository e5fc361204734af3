/*
 * Checks three settings screens. The profile screen's rows each start their own activity, and its
 * back button finishes it. The subscription screen loads the store's subscription page in a
 * WebView, and back steps through that page history first. The version screen shows the version
 * name and opens the privacy link. Robolectric records started intents instead of launching them,
 * so each click is followed by nextStartedActivity.
 */
package com.calranex.papersbook

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsRowsOpenTheirScreensAndBackCloses() {
        val activity = Robolectric.buildActivity(ProfilSettingActivity::class.java).setup().get()
        // The clicked rows and the expected classes are paired by position, so both lists must
        // stay in the same order.
        val opened = listOf(R.id.idPaiementLayout, R.id.subscriptionManager, R.id.versionApp).map {
            activity.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity.component?.className
        }
        assertEquals(listOf(PaiementActivity::class.java, SubscriptionManagerActivity::class.java, VersionAppActivity::class.java).map { it.name }, opened)
        activity.findViewById<View>(R.id.idButtonBackProfile).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Covers the deprecated onBackPressed() calls below.
     */
    @Suppress("DEPRECATION")
    @Test
    fun subscriptionManagerShowsTheStorePageAndBackWalksItsHistoryFirst() {
        val activity = Robolectric.buildActivity(SubscriptionManagerActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val subscriptions = "https://play.google.com/store/account/subscriptions"
        // ShadowWebView records loadUrl without loading anything, so this checks which URL was
        // requested, with no network.
        assertEquals(subscriptions, shadowOf(webView).lastLoadedUrl)

        // The user follows a link inside the page.
        shadowOf(webView).pushEntryToHistory(subscriptions)
        shadowOf(webView).pushEntryToHistory("$subscriptions/detail")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // After one step back, the current entry is the first pushed URL; the next back finds no
        // earlier page and finishes.
        assertEquals(subscriptions, webView.originalUrl)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionScreenShowsTheManifestVersionAndThePrivacyLink() {
        val activity = Robolectric.buildActivity(VersionAppActivity::class.java).setup().get()
        // The expected text follows the app's versionName and must change along with it.
        assertEquals("Version: 1.0", activity.findViewById<TextView>(R.id.idVersionApp).text.toString())
        activity.findViewById<View>(R.id.privacyPolicyTextView).performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("privacy.example", privacy.data?.host)
    }
}
