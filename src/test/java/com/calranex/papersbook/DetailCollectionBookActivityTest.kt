/*
 * Drives DetailCollectionBookActivity under Robolectric against test Firestore data and checks
 * which of a collection's books it lists. Each test seeds books in setUp with resetFirestore and
 * writeBook, then either reaches the screen from the Explore tab or builds its intent by hand with
 * the LIVRES_LIST and COOLECTION_TITLE extras. The expected lists show the filter: a book is
 * listed only when it carries the moderator's hauteur and no pending verdict. Firestore answers
 * arrive asynchronously, so assertions follow idleUntil or an idle main looper.
 */
package com.calranex.papersbook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailCollectionBookActivityTest {

    /**
     * Extras merged into a book with plus; books lacking this hauteur entry, such as b3, are
     * expected to be left out of every list.
     */
    private val moderator = mapOf("hauteur" to "moderator@mail.example")

    @Before
    fun setUp() {
        resetFirestore()
        // b1 is the only book expected to pass the check; its 7 durationMinutes should display as
        // "7 minutes".
        writeBook("b1", "Le Petit Prince", moderator + ("durationMinutes" to 7L))
        writeBook("b2", "En attente", moderator + ("verdict" to "pending"))
        writeBook("b3", "Autre auteur")
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(DetailCollectionBookActivity::class.java, intent).setup().get()

    private fun visible(activity: DetailCollectionBookActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun tappingACollectionInExploreListsItsBooksThatPassTheCheck() {
        writeDoc("collections", "c1", mapOf("cover_img" to "", "nom" to "Classiques", "livres" to listOf("b1", "b2", "b3")))
        val main = openTab(R.id.navigation_explore)
        // Clears earlier launches so nextStartedActivity returns the one caused by the cover tap.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<RecyclerView>(R.id.idrecyclerViewCollectionDashboard).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.imageViewCollection).performClick()
        val tapped = shadowOf(main).nextStartedActivity
        assertEquals(DetailCollectionBookActivity::class.java.name, tapped.component?.className)

        val details = open(tapped)
        val list = details.findViewById<RecyclerView>(R.id.recyclerViewDetailCollectionBooks)
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        // Waits until the first row shows b1's duration, so the assertions below run on a filled
        // row.
        idleUntil { row()?.findViewById<TextView>(R.id.bookDurationAudio)?.text == "7 minutes" }
        assertEquals("Classiques", details.findViewById<TextView>(R.id.idTitreLivreCollection).text.toString())
        // One row out of three ids: b2 is dropped for its pending verdict and b3 for lacking the
        // moderator.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Le Petit Prince", row()!!.findViewById<TextView>(R.id.book_title).text.toString())
        assertEquals(false, visible(details, R.id.progressBarDetailCollection))
        assertEquals(false, visible(details, R.id.bookNotFound))
    }

    @Test
    fun aCollectionWithNoBookPassingTheCheckShowsBookNotFound() {
        // None of b2, b3 or the id with no document passes, so the empty state replaces both the
        // spinner and the list.
        val intent = Intent(app, DetailCollectionBookActivity::class.java)
            .putExtra("COOLECTION_TITLE", "Vide")
            .putStringArrayListExtra("LIVRES_LIST", arrayListOf("b2", "b3", "absent"))
        val details = open(intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, visible(details, R.id.bookNotFound))
        assertEquals(false, visible(details, R.id.progressBarDetailCollection))
        assertEquals(false, visible(details, R.id.recyclerViewDetailCollectionBooks))
    }

    @Test
    fun anUpdatedBookIsListedOnceAndARowReboundKeepsItsOwnReadingTime() {
        // An empty pdfUrl does not exclude b4; it still counts among the two rows asserted below.
        writeBook("b4", "Sans PDF", moderator + ("pdfUrl" to ""))
        val intent = Intent(app, DetailCollectionBookActivity::class.java)
            .putStringArrayListExtra("LIVRES_LIST", arrayListOf("b1", "b4"))
        val details = open(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // Rewriting b1 sends an update for a book already listed; the count of 2 below shows it
        // replaced the row instead of adding one.
        writeBook("b1", "Le Petit Prince", moderator + ("durationMinutes" to 7L) + ("note" to "5"))
        shadowOf(Looper.getMainLooper()).idle()

        val list = details.findViewById<RecyclerView>(R.id.recyclerViewDetailCollectionBooks)
        assertEquals(2, list.adapter!!.itemCount)
        // A row that showed b1's 7 minutes, bound again, must show 5 minutes rather than keep b1's
        // value.
        assertEquals("5 minutes", durationAfterRebind(list, "7 minutes"))
    }
}
