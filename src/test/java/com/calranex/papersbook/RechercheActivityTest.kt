/*
 * Seeds two books into the in-memory Firestore, starts RechercheActivity and types into its search
 * bar. It checks matching, the no-match and blank states, and what tapping a result records and
 * starts. The database lives for the whole process, so each test clears it first. Its listener
 * delivers on the main looper, so setUp and type() idle the looper after every change.
 */
package com.calranex.papersbook

import android.os.Looper
import android.view.View
import android.widget.EditText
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
class RechercheActivityTest {

    private lateinit var activity: RechercheActivity

    @Before
    fun setUp() {
        // Must come before writeBook, or documents and listeners from earlier tests would still be
        // present.
        resetFirestore()
        // Replaces writeBook's default hauteur for both books.
        val author = mapOf("hauteur" to "author@mail.example")
        writeBook("b1", "Le Petit Prince", author)
        writeBook("b2", "Atomic Habits", author)
        activity = Robolectric.buildActivity(RechercheActivity::class.java).setup().get()
        // Lets the posted Firestore listener deliver both books before any text is typed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(text: String) {
        activity.findViewById<EditText>(R.id.searchBar).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun titles(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewRecherche)
        // A RecyclerView creates no rows until it is measured and laid out. An exact 1080 by 5000
        // size is tall enough for these few rows, so findViewHolderForAdapterPosition finds every
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.book_title).text.toString()
        }
    }

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun typingFiltersAndTappingAResultRecordsItAndOpensDetails() {
        // Lower-case "prince" must match "Le Petit Prince", so the test expects matching to ignore
        // case; "ATOMIC" below checks the upper-case side.
        type("prince")
        assertEquals(listOf("Le Petit Prince"), titles())

        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewRecherche)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.idLayoutDetailCollection)
        row.performClick()
        // Read after the first tap, so it is that tap's intent that is checked below; the second
        // tap only tests the history.
        val next = shadowOf(activity).nextStartedActivity
        row.performClick()

        // Tapped twice, the URL is recorded once.
        assertEquals("[\"http://127.0.0.1:1/b1.pdf\"]", prefs("SEARCH_HISTORY").getString("HISTORY_URLS", null))
        assertEquals(DetailBookActivity::class.java.name, next.component?.className)
        assertEquals("Le Petit Prince", next.getStringExtra("BOOK_NAME"))
        assertEquals("http://127.0.0.1:1/b1.pdf", next.getStringExtra("PDF_URL"))
        assertEquals("b1", next.getStringExtra("BOOK_ID"))
    }

    @Test
    fun caseNoMatchAndBlankText() {
        type("ATOMIC")
        assertEquals(listOf("Atomic Habits"), titles())
        assertEquals(false, visible(R.id.errorSearch))

        type("introuvable")
        assertEquals(true, visible(R.id.errorSearch))
        // With no match, the list still holds both books in the order Firestore first received
        // them, b1 then b2, with errorSearch shown.
        assertEquals(listOf("Le Petit Prince", "Atomic Habits"), titles())

        // Blank text is expected to bring back the idle image and hide both the results and the
        // error.
        type("")
        assertEquals(true, visible(R.id.ImageViewFindBooks))
        assertEquals(false, visible(R.id.errorSearch))
        assertEquals(false, visible(R.id.layoutRecycler))
    }
}
