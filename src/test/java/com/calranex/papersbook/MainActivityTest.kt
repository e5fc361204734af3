/*
 * Starts MainActivity with a BOOK_ID extra and checks that it forwards to DetailBookActivity with
 * that id, records the subscription state as inactive in ETAT_ABONNEMENT, and switches fragments
 * in its NavHostFragment as each bottom-bar tab is clicked.
 */
package com.calranex.papersbook

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.work.testing.WorkManagerTestInitHelper
import com.calranex.papersbook.ui.accueil.AccueilFragment
import com.calranex.papersbook.ui.explore.ExploreFragment
import com.calranex.papersbook.ui.librairie.LibrairieFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        resetFirestore()
        // Gives WorkManager a test instance before MainActivity is built.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @Test
    fun bookIdOpensDetailsBillingStoresUnpaidAndTabsSwitch() {
        val intent = Intent(app, MainActivity::class.java).putExtra("BOOK_ID", "b1")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailBookActivity::class.java.name, details.component?.className)
        assertEquals("b1", details.getStringExtra("BOOK_ID"))
        assertTrue(prefs("ETAT_ABONNEMENT").contains("ACTIVE"))
        // With true as the getBoolean default, a false reading can only come from a stored false;
        // contains confirms the key was written.
        assertFalse(prefs("ETAT_ABONNEMENT").getBoolean("ACTIVE", true))

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // primaryNavigationFragment of the host's child manager is the fragment for the current
        // destination.
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown() is AccueilFragment)
        // The loop ends on the home tab, so returning to the starting destination is checked too.
        for ((tab, fragment) in listOf(R.id.navigation_explore to ExploreFragment::class.java,
                R.id.navigation_librairie to LibrairieFragment::class.java, R.id.navigation_accueil to AccueilFragment::class.java)) {
            activity.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.isInstance(shown()))
        }
    }
}
