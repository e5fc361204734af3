/*
 * Tests the genre list screen, reached from a category card on the explore tab. They also check
 * that a rebound row keeps its own book's reading time. Books come from writeBook, with fields
 * overridden per test.
 */
package com.calranex.papersbook

import android.content.Intent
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
class DetailCategorieBookActivityTest {

    @Before
    fun setUp() = resetFirestore()

    @Test
    fun tappingACategoryInExploreListsTheBooksOfThatGenre() {
        val (url, stop) = serve(pdfBytes(listOf("Un texte court pour le livre.")))
        writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
        // b2 fails the verdict filter and b3 fails the genre filter, so only b1 should be listed.
        writeBook("b2", "Refusé", mapOf("verdict" to "pending"))
        writeBook("b3", "Autre genre", mapOf("genre" to "Développement personnel"))
        writeDoc("catégories", "k1", mapOf("nom" to "Affaires et Argent"))

        val main = openTab(R.id.navigation_explore)
        // Intents started while the tab opened are dropped, so the next one read is the tap's.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<RecyclerView>(R.id.recyclerViewAbonnementExplore).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.nameCategorieCardview).performClick()
        val tapped = shadowOf(main).nextStartedActivity
        assertEquals(DetailCategorieBookActivity::class.java.name, tapped.component?.className)
        assertEquals("Affaires et Argent", tapped.getStringExtra("CATEGORIE_LIVRE"))

        // The detail screen is built from the exact intent the tap started, extra included.
        val details = Robolectric.buildActivity(DetailCategorieBookActivity::class.java, tapped).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.recyclerViewDetailCollectionBooks)
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        try {
            // The row's reading time comes from the short served PDF; the server is stopped
            // whatever the outcome.
            idleUntil { row()?.findViewById<TextView>(R.id.bookDurationAudio)?.text == "1 minutes" }
        } finally {
            stop()
        }
        assertEquals("Affaires et Argent", details.findViewById<TextView>(R.id.idTitreLivreCollection).text.toString())
        // A single item shows that both Firestore filters held.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Atomic Habits", row()!!.findViewById<TextView>(R.id.book_title).text.toString())
        assertEquals(View.GONE, details.findViewById<View>(R.id.bookNotFound).visibility)
    }

    @Test
    fun aRowReboundToAnotherBookKeepsThatBooksReadingTime() {
        val (url, stop) = serve(pdfBytes(listOf("Un texte court pour le livre.")))
        writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
        // b2 has an empty PDF link; after the rebind its row is expected to show indisponible, not
        // b1's 1 minutes.
        writeBook("b2", "Sans PDF", mapOf("pdfUrl" to ""))
        val intent = Intent(app, DetailCategorieBookActivity::class.java).putExtra("CATEGORIE_LIVRE", "Affaires et Argent")
        val details = Robolectric.buildActivity(DetailCategorieBookActivity::class.java, intent).setup().get()
        try {
            assertEquals("indisponible", durationAfterRebind(details.findViewById(R.id.recyclerViewDetailCollectionBooks), "1 minutes"))
        } finally {
            stop()
        }
    }
}
