/*
 * Walks through GestionPresentationActivity's two onboarding steps under Robolectric. Step 1 shows
 * seven checkbox options and a Continue button that navigates to step 2; step 2 lists Firestore
 * categories that have at least one book, and its continue button saves the ticked names as a
 * string set in user_preferences, shows a toast, starts MainActivity and finishes. Helpers find
 * the shown fragment through the NavHostFragment, force a layout so the list has child rows, and
 * tick a row by its displayed name.
 */
package com.calranex.papersbook

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calranex.papersbook.presentation.etape1.Etape1Fragment
import com.calranex.papersbook.presentation.etape2.Etape2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun setUp() = resetFirestore()

    /**
     * Reads the current destination's fragment from the NavHostFragment's child manager.
     */
    private fun shownFragment(activity: AppCompatActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Opens onboarding and goes on to step 2 with Continue; returns the activity once step 2 lists its rows. */
    private fun openStep2(rows: Int): GestionPresentationActivity {
        val activity = Robolectric.buildActivity(GestionPresentationActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        // Waits for the row count; -1 while the list or its adapter is absent keeps the wait going
        // instead of failing.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.categoryRecyclerView)?.adapter?.itemCount ?: -1) == rows }
        return activity
    }

    private fun rows(activity: AppCompatActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        // Without a measured and laid-out size the list has no child rows, so an exact size is
        // forced before reading them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only laid-out children are returned, not every adapter position.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Clicks the checkbox of the row showing exactly this name; first throws if no row does.
     */
    private fun tick(activity: AppCompatActivity, name: String) =
        rows(activity).first { it.findViewById<TextView>(R.id.categoryTextView).text == name }
            .findViewById<CheckBox>(R.id.categoryCheckBox).performClick()

    @Test
    fun step1ContinueShowsStep2() {
        val activity = Robolectric.buildActivity(GestionPresentationActivity::class.java).setup().get()
        assertTrue(shownFragment(activity) is Etape1Fragment)
        val options = listOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6, R.id.option7)
        assertTrue(options.all { activity.findViewById<View>(it) is CheckBox })
        activity.findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownFragment(activity) is Etape2Fragment)
    }

    @Test
    fun step2ListsCategoriesWithBooksAndSavesTheTickedOnes() {
        writeDoc("catégories", "c1", mapOf("nom" to "Affaires et Argent"))
        // Poésie has no book, so it is expected to be left out of step 2.
        writeDoc("catégories", "c2", mapOf("nom" to "Poésie"))
        writeDoc("catégories", "c3", mapOf("nom" to "Développement personnel"))
        // Written without a genre; the expected list shows writeBook's default genre to be
        // Affaires et Argent.
        writeBook("b1", "Argent Facile")
        writeBook("b2", "Mieux Vivre", mapOf("genre" to "Développement personnel"))
        val activity = openStep2(rows = 2)
        // Rows are expected in this order, Affaires et Argent first.
        assertEquals(listOf("Affaires et Argent", "Développement personnel"),
            rows(activity).map { it.findViewById<TextView>(R.id.categoryTextView).text.toString() })

        tick(activity, "Développement personnel")
        activity.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the ticked category is saved; Affaires et Argent, left unticked, is absent.
        assertEquals(setOf("Développement personnel"), prefs("user_preferences").getStringSet("selected_categories", null))
        assertEquals("Abonnements enregistrés!", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The activity finishes after starting MainActivity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun untickingACategoryDropsItFromTheSavedChoice() {
        writeDoc("catégories", "c1", mapOf("nom" to "Affaires et Argent"))
        writeDoc("catégories", "c3", mapOf("nom" to "Développement personnel"))
        writeBook("b1", "Argent Facile")
        writeBook("b2", "Mieux Vivre", mapOf("genre" to "Développement personnel"))
        val activity = openStep2(rows = 2)
        // Ticking Affaires et Argent twice adds then removes it, so only Développement personnel
        // remains in the saved set.
        tick(activity, "Affaires et Argent")
        tick(activity, "Développement personnel")
        tick(activity, "Affaires et Argent")
        activity.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("Développement personnel"), prefs("user_preferences").getStringSet("selected_categories", null))
    }
}
