/*
 * Robolectric tests of MainActivity's home tab: its book sections from Firestore, the free-book
 * cache in fetchTreeBookPrefs with one key set per index, the last_three_books history, the
 * notification and the daily work. Each test starts from an empty Firestore and a test
 * WorkManager, and reads list rows only after forcing a layout.
 */
package com.calranex.papersbook

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccueilFragmentTest {

    @Before
    fun setUp() {
        resetFirestore()
        // WorkManager.getInstance needs an instance set up in the test process before the activity
        // schedules its work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun titles(activity: MainActivity, list: Int): List<String> {
        val view = activity.findViewById<RecyclerView>(list)
        // Rows exist only after measure and layout; with an 800-pixel height, only the rows that
        // fit are counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 800)
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.titreLivreRecommender).text.toString() }
    }

    /** Leaves the home tab and comes back, so its view is made again from the cache. */
    private fun reopenHome(activity: MainActivity) {
        activity.findViewById<View>(R.id.navigation_explore).performClick()
        idle()
        activity.findViewById<View>(R.id.navigation_accueil).performClick()
        idle()
    }

    /**
     * Writes five keys per index in the layout the home tab reads; for example, ids f1 and f2 give
     * idLivre_0 = f1 and idLivre_1 = f2. The commit writes synchronously.
     */
    private fun freeBookPrefs(vararg ids: String) = prefs("fetchTreeBookPrefs").edit().apply {
        ids.forEachIndexed { i, id ->
            putString("coverUrl_$i", "").putString("bookName_$i", "Livre $id").putString("smallSummary_$i", "s")
                .putString("pdfUrl_$i", "http://127.0.0.1:1/$id.pdf").putString("idLivre_$i", id)
        }
    }.commit()

    @Test
    fun homeFillsSectionsCachesFreeBooksAndOpensThem() {
        // One chosen category and notifications allowed; the runtime permission is granted too, so
        // a notification can be posted.
        prefs("user_preferences").edit().putStringSet("selected_categories", setOf("Développement personnel"))
            .putBoolean("notifications_allowed", true).commit()
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        writeBook("b1", "Argent Facile")
        writeBook("b2", "Mieux Vivre", mapOf("genre" to "Développement personnel"))
        writeBook("b3", "Temps Gagné", mapOf("genre" to "Productivité"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cache = prefs("fetchTreeBookPrefs")
        // A value at index 2 means all three books are cached.
        idleUntil { cache.contains("idLivre_2") }
        assertEquals(listOf("Argent Facile"), titles(activity, R.id.recyclerViewRichesse))
        assertEquals(listOf("Mieux Vivre"), titles(activity, R.id.recyclerViewRecommanded))
        // Compared as a set, because the order of the cached books is not checked.
        assertEquals(setOf("b1", "b2", "b3"), (0..2).map { cache.getString("idLivre_$it", null) }.toSet())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(notifications).allNotifications.size)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DailyFetchBooks").get()
        // The unique work must be enqueued exactly once and must not have run yet.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        reopenHome(activity)
        val first = cache.getString("idLivre_0", null)
        assertEquals(cache.getString("bookName_0", null), activity.findViewById<TextView>(R.id.bookTitleFree1).text.toString())
        // Tapping the first free slot opens the detail screen with the id and PDF cached at index
        // 0, and records that id as the only entry of last_three_books.
        activity.findViewById<View>(R.id.idImageViewFreeBook1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DetailBookActivity::class.java.name, opened.component?.className)
        assertEquals(first, opened.getStringExtra("BOOK_ID"))
        assertEquals(cache.getString("pdfUrl_0", null), opened.getStringExtra("PDF_URL"))
        assertEquals(setOf(first), cache.getStringSet("last_three_books", null))

        activity.findViewById<View>(R.id.SettingImageView).performClick()
        assertEquals(ProfilSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun lastThreeBooksKeepsTheNewestAndNeverMoreThanThree() {
        prefs("AppPreferences").edit().putBoolean("isFirstLaunch", false).commit()
        // Starting state: three cached free books, f1 to f3, and a history of three other ids.
        freeBookPrefs("f1", "f2", "f3")
        prefs("fetchTreeBookPrefs").edit().putStringSet("last_three_books", setOf("a", "b", "c")).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val lastThree = { prefs("fetchTreeBookPrefs").getStringSet("last_three_books", null)!! }

        // Trace: from {a, b, c}, tapping f3 gives three ids including f3; tapping f3 again still
        // leaves three; tapping f1 then leaves f1, f3 and one of the old ids.
        activity.findViewById<View>(R.id.idImageViewFreeBook3).performClick()
        assertEquals(3, lastThree().size)
        assertTrue("f3" in lastThree())
        activity.findViewById<View>(R.id.idImageViewFreeBook3).performClick()
        assertEquals(3, lastThree().size)
        activity.findViewById<View>(R.id.idImageViewFreeBook1).performClick()
        assertEquals(setOf("f1", "f3"), lastThree().filter { it.startsWith("f") }.toSet())
        assertEquals(3, lastThree().size)
    }

    @Test
    fun fewerThanThreeCachedFreeBooksShowAsUnavailableAndOpenNothing() {
        prefs("AppPreferences").edit().putBoolean("isFirstLaunch", false).commit()
        freeBookPrefs("f1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        assertEquals("Livre f1", activity.findViewById<TextView>(R.id.bookTitleFree1).text.toString())
        // Only index 0 is cached, so the second slot shows indisponible and tapping it starts
        // nothing.
        assertEquals("indisponible", activity.findViewById<TextView>(R.id.bookTitleFree2).text.toString())
        activity.findViewById<View>(R.id.idImageViewFreeBook2).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.idImageViewFreeBook1).performClick()
        assertEquals("f1", shadowOf(activity).nextStartedActivity.getStringExtra("BOOK_ID"))
    }

    @Test
    fun aFullListRowReboundToAnotherBookKeepsThatBooksReadingTime() {
        prefs("AppPreferences").edit().putBoolean("isFirstLaunch", false).commit()
        writeBook("b1", "Lien mort")
        // b2 has an empty PDF link, so after the row is rebound it must show indisponible rather
        // than the other book's 5 minutes.
        writeBook("b2", "Sans PDF", mapOf("pdfUrl" to ""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        assertEquals("indisponible", durationAfterRebind(activity.findViewById(R.id.recyclerViewGoodreads), "5 minutes"))
    }
}
