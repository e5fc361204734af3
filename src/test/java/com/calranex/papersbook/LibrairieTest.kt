/*
 * Opens the Library tab of MainActivity and checks its three TabLayout tabs, favorites, history
 * and search history, each filled from a SharedPreferences JSON array and matched against the
 * books written in setUp. Favorites are stored as book ids, the other two as PDF URLs, and each
 * list shows only entries that match a book. b4 is never saved anywhere, so it must not appear.
 */
package com.calranex.papersbook

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibrairieTest {

    @Before
    fun setUp() {
        resetFirestore()
        writeBook("b1", "Atomic Habits")
        writeBook("b2", "Deep Work")
        writeBook("b3", "Le Petit Prince")
        writeBook("b4", "Jamais ouvert")
    }

    /**
     * Set by openLibrary; every helper below reads views through it, so openLibrary must run
     * first.
     */
    private lateinit var main: MainActivity

    private fun openLibrary() {
        main = openTab(R.id.navigation_librairie)
    }

    private fun showTab(position: Int) {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.view.performClick()
        // Advances the main looper's clock by a second so work scheduled with a delay after the
        // tab click also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun titles(id: Int): List<String> {
        val list = main.findViewById<RecyclerView>(id)
        return (0 until list.adapter!!.itemCount).map {
            // Reads each row's title; throws if a position has no bound view holder.
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.book_title).text.toString()
        }
    }

    private fun visible(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun eachTabListsTheBooksSavedForIt() {
        prefs("FAVORITES").edit().putString("BOOK_IDS", "[\"b1\"]").commit()
        // History and search entries are matched by the PDF URL the book was written with on port
        // 1, not by id.
        prefs("HISTORY").edit().putString("PDF_URLS_HIST", "[\"http://127.0.0.1:1/b2.pdf\"]").commit()
        prefs("SEARCH_HISTORY").edit().putString("HISTORY_URLS", "[\"http://127.0.0.1:1/b3.pdf\"]").commit()
        openLibrary()

        assertEquals(listOf("Atomic Habits"), titles(R.id.recyclerViewFavoris))
        showTab(1)
        assertEquals(listOf("Deep Work"), titles(R.id.recyclerViewHistorique))
        showTab(2)
        assertEquals(listOf("Le Petit Prince"), titles(R.id.recyclerViewRequest))
        main.findViewById<RecyclerView>(R.id.recyclerViewRequest).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.idLayoutDetailCollection).performClick()
        assertEquals("b3", shadowOf(main).nextStartedActivity.getStringExtra("BOOK_ID"))
    }

    @Test
    fun tabsWithNothingToListShowTheirEmptyState() {
        // An id with no document is stored, so the favorites tab must treat a list of unmatched
        // ids as empty.
        prefs("FAVORITES").edit().putString("BOOK_IDS", "[\"inconnu\"]").commit()
        openLibrary()

        assertEquals(true, visible(R.id.imageFavorisBook))
        // The card holding the list is hidden while the empty-state image shows.
        assertEquals(false, visible(R.id.idCardviewBookmark))
        showTab(1)
        assertEquals(true, visible(R.id.imageHistoriqueBook))
        assertEquals(false, visible(R.id.idCardViewHistorique))
        showTab(2)
        assertEquals(true, visible(R.id.imageSearchBook))
        assertEquals(false, visible(R.id.recyclerViewRequest))
    }

    @Test
    fun tabsListTheirBooksBeyondThirtySavedEntries() {
        // Thirty unmatched entries come before the real one, which sits at position 31, so each
        // tab must look past its first thirty entries.
        val missing = (1..30).map { "\"absent$it\"" }
        fun entries(last: String) = (missing + "\"$last\"").joinToString(",", "[", "]")
        prefs("FAVORITES").edit().putString("BOOK_IDS", entries("b1")).commit()
        prefs("HISTORY").edit().putString("PDF_URLS_HIST", entries("http://127.0.0.1:1/b2.pdf")).commit()
        prefs("SEARCH_HISTORY").edit().putString("HISTORY_URLS", entries("http://127.0.0.1:1/b3.pdf")).commit()
        openLibrary()

        assertEquals(listOf("Atomic Habits"), titles(R.id.recyclerViewFavoris))
        showTab(1)
        assertEquals(listOf("Deep Work"), titles(R.id.recyclerViewHistorique))
        showTab(2)
        assertEquals(listOf("Le Petit Prince"), titles(R.id.recyclerViewRequest))
    }
}
