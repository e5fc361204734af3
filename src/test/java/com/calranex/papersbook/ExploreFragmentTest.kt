/*
 * Seeds books, collections and categories, opens the Explore tab and checks that its four
 * horizontal lists show only the entries that qualify, then that tapping the search bar starts
 * RechercheActivity. Titles are read from each bound row and sorted, so the order in which rows
 * arrive does not matter.
 */
package com.calranex.papersbook

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreFragmentTest {

    @Before
    fun setUp() = resetFirestore()

    @Test
    fun exploreFillsItsRowsAndTheSearchBarOpensRecherche() {
        val author = mapOf("hauteur" to "author@mail.example")
        writeBook("b1", "Atomic Habits", author)
        writeBook("b2", "Deep Work", author)
        // Excluded from both book rows, like b4 (no author) and b5 (null coverUrl), leaving only
        // b1 and b2.
        writeBook("b3", "Refusé", author + ("verdict" to "pending"))
        writeBook("b4", "Autre auteur")
        writeBook("b5", "Sans couverture", author + ("coverUrl" to null))
        writeDoc("collections", "c1", mapOf("cover_img" to "", "nom" to "Classiques", "livres" to listOf("b1")))
        // Without cover_img this collection is expected to be left out, as is the category k2 with
        // an empty name.
        writeDoc("collections", "c2", mapOf("nom" to "Sans image", "livres" to listOf("b2")))
        writeDoc("catégories", "k1", mapOf("nom" to "Affaires et Argent"))
        writeDoc("catégories", "k2", mapOf("nom" to ""))

        val main = openTab(R.id.navigation_explore)
        // layoutContainer2 becoming visible marks the end of loading; the rows are read only after
        // that.
        idleUntil { main.findViewById<View>(R.id.layoutContainer2)?.visibility == View.VISIBLE }

        fun row(id: Int) = main.findViewById<RecyclerView>(id)
        fun titles(id: Int, text: Int) = (0 until row(id).adapter!!.itemCount).map {
            row(id).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(text).text.toString()
        }.sorted()
        assertEquals(listOf("Atomic Habits", "Deep Work"), titles(R.id.recyclerViewLatestSummaries, R.id.titreLivreRecommender))
        assertEquals(listOf("Atomic Habits", "Deep Work"), titles(R.id.rv_trending, R.id.titreLivreRecommender))
        assertEquals(listOf("Classiques"), titles(R.id.idrecyclerViewCollectionDashboard, R.id.titreCollection))
        assertEquals(listOf("Affaires et Argent"), titles(R.id.recyclerViewAbonnementExplore, R.id.idNameCategorieTextView))

        // Drops launches from setup so the next started activity is the one from the search tap.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.searchView).performClick()
        assertEquals(RechercheActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
